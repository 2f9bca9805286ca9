/*
 * Applies a long, fixed sequence of AND, OR, XOR and NOT steps to the lanes of the LaneState
 * captured by the constructor, rewriting many lanes in place. Most lanes act as both input and
 * scratch: a lane is read, overwritten with an intermediate, and later overwritten again, so each
 * step depends on exactly where it sits in the sequence. There are no shifts, rotations or
 * arithmetic, so each bit position of every result comes only from the same bit position of other
 * lanes. No carries or overflow can occur. Each call starts from whatever values the previous call
 * left in the state.
 */
package unnamed;

/**
 * Holds no state of its own beyond the captured LaneState reference, so two instances built on the
 * same LaneState write to the same lanes. Calls on them must not overlap in time, because the
 * fields are read and written without any synchronization.
 */
final class StatePermutation implements StateTransform {

	/**
	 * Set once in the constructor and never reassigned. permute reads and writes lanes through
	 * this reference, so every change is visible to any other code that holds the same LaneState
	 * object.
	 */
	private final LaneState state;

	/**
	 * Keeps the given reference as is, with no copy and no null check. A null state is accepted
	 * here and only surfaces as a NullPointerException on the first lane access in permute.
	 */
	StatePermutation(final LaneState state) {
		this.state = state;
	}

	// One fixed round of bitwise mixing over the shared lane state; the byte arrays are not read here.
	@Override
	public final void permute(final byte bytes1[], final byte bytes2[]) {
		
		// These two steps leave lane166 = lane62 & ~(lane133 ^ lane166). With lane133 = 1, lane166
		// = 1 and lane62 = 1 at one bit, the XOR gives 0, its complement is 1, and the AND leaves
		// 1. lane62 is read here with its incoming value, which stays unchanged until it is
		// reassigned far below.
		this.state.lane166 = ( this.state.lane133 ^ this.state.lane166 );
		this.state.lane166 = ( this.state.lane62 & ~this.state.lane166 );
		// Each XOR in this chain folds the freshly updated lane into the next one: lane96 into
		// lane164, lane164 into lane68, and on to lane150. As a result lane150 depends on every
		// lane touched in the chain. Swapping any two of these steps changes which value each lane
		// absorbs.
		this.state.lane96 = ( this.state.lane98 ^ this.state.lane96 );
		this.state.lane164 = ( this.state.lane96 ^ this.state.lane164 );
		this.state.lane68 = ( this.state.lane164 ^ this.state.lane68 );
		this.state.lane166 = ( this.state.lane68 ^ this.state.lane166 );
		this.state.lane84 = ( this.state.lane166 ^ this.state.lane84 );
		this.state.lane150 = ( this.state.lane84 ^ this.state.lane150 );
		// lane166 is overwritten here, so the value just folded into lane84 survives only inside
		// lane84 and lane150.
		this.state.lane166 = ( this.state.lane29 | this.state.lane150 );
		this.state.lane68 = ( this.state.lane37 ^ this.state.lane84 );
		this.state.lane151 = ( this.state.lane68 ^ this.state.lane151 );
		this.state.lane151 &= ~this.state.lane29;
		// These two steps leave lane164 = lane21 & ~lane68. With lane21 = 1 and lane68 = 0 the OR
		// is 1, and the XOR with 0 keeps 1. With lane68 = 1 the OR is 1 and the XOR clears it.
		// With lane21 = 0 the OR equals lane68 and the XOR gives 0. The next step then ORs in
		// lane29.
		this.state.lane164 = ( this.state.lane21 | this.state.lane68 );
		this.state.lane164 = ( this.state.lane68 ^ this.state.lane164 );
		this.state.lane164 = ( this.state.lane29 | this.state.lane164 );
		// lane96 holds lane37 & ~lane84, so the following OR with lane84 gives lane133 = lane37 |
		// lane84. For lane37 = 1 and lane84 = 0, lane96 is 1 and the OR stays 1. lane96 itself is
		// kept and read several more times below.
		this.state.lane96 = ( this.state.lane37 & ~this.state.lane84 );
		this.state.lane133 = ( this.state.lane96 | this.state.lane84 );
		this.state.lane133 &= ~this.state.lane21;
		this.state.lane133 = ( this.state.lane84 ^ this.state.lane133 );
		this.state.lane125 = ( this.state.lane96 ^ this.state.lane125 );
		this.state.lane164 = ( this.state.lane125 ^ this.state.lane164 );
		this.state.lane125 = ( this.state.lane21 | this.state.lane96 );
		this.state.lane125 = ( this.state.lane84 ^ this.state.lane125 );
		this.state.lane125 = ( this.state.lane29 & this.state.lane125 );
		this.state.lane43 = ( this.state.lane96 & ~this.state.lane21 );
		this.state.lane43 = ( this.state.lane68 ^ this.state.lane43 );
		this.state.lane68 = ( this.state.lane29 | this.state.lane43 );
		this.state.lane125 = ( this.state.lane43 ^ this.state.lane125 );
		this.state.lane151 = ( this.state.lane43 ^ this.state.lane151 );
		this.state.lane151 = ( this.state.lane5 & ~this.state.lane151 );
		this.state.lane151 = ( this.state.lane164 ^ this.state.lane151 );
		// The AND must run before the OR, because the OR overwrites lane151, which both steps
		// read. Afterwards lane164 ^ lane151 equals lane121 ^ the old lane151, since the AND and
		// the OR of two bits differ exactly where those bits differ.
		this.state.lane164 = ( this.state.lane121 & this.state.lane151 );
		this.state.lane151 = ( this.state.lane121 | this.state.lane151 );
		this.state.lane43 = ( this.state.lane37 | this.state.lane84 );
		this.state.lane3 = ( this.state.lane29 | this.state.lane43 );
		this.state.lane3 = ( this.state.lane150 ^ this.state.lane3 );
		this.state.lane3 = ( this.state.lane5 & ~this.state.lane3 );
		this.state.lane3 = ( this.state.lane125 ^ this.state.lane3 );
		this.state.lane125 = ( this.state.lane43 ^ this.state.lane21 );
		this.state.lane68 = ( this.state.lane125 ^ this.state.lane68 );
		this.state.lane90 = ( this.state.lane43 ^ this.state.lane90 );
		this.state.lane90 &= ~this.state.lane29;
		// lane43 becomes lane84 & ~lane37 here. The step that later computes lane84 & ~lane43
		// therefore yields lane84 & lane37. For lane84 = 1 and lane37 = 1 this lane43 is 0, and
		// the later AND gives 1.
		this.state.lane43 = ( this.state.lane84 & ~this.state.lane37 );
		this.state.lane125 = ( this.state.lane43 & ~this.state.lane21 );
		this.state.lane125 = ( this.state.lane96 ^ this.state.lane125 );
		this.state.lane166 = ( this.state.lane125 ^ this.state.lane166 );
		this.state.lane166 = ( this.state.lane5 & this.state.lane166 );
		this.state.lane43 = ( this.state.lane84 & ~this.state.lane43 );
		this.state.lane43 = ( this.state.lane21 | this.state.lane43 );
		this.state.lane90 = ( this.state.lane43 ^ this.state.lane90 );
		this.state.lane90 = ( this.state.lane5 & this.state.lane90 );
		this.state.lane90 = ( this.state.lane68 ^ this.state.lane90 );
		this.state.lane164 = ( this.state.lane90 ^ this.state.lane164 );
		this.state.lane164 ^= this.state.lane62;
		this.state.lane151 = ( this.state.lane90 ^ this.state.lane151 );
		// lane108 is written here and nowhere else in this method. It takes the XOR of its
		// previous value with the combination built up in lane151.
		this.state.lane108 = ( this.state.lane151 ^ this.state.lane108 );
		// The same OR-then-XOR shape as above makes lane151 = lane21 & ~lane84. lane29 is then
		// ORed in, and lane133, as left by the earlier steps, is XORed in.
		this.state.lane151 = ( this.state.lane21 | this.state.lane84 );
		this.state.lane151 = ( this.state.lane84 ^ this.state.lane151 );
		this.state.lane151 = ( this.state.lane29 | this.state.lane151 );
		this.state.lane151 = ( this.state.lane133 ^ this.state.lane151 );
		this.state.lane166 = ( this.state.lane151 ^ this.state.lane166 );
		// lane166 is read here before the OR below replaces it. The AND and the OR with lane121
		// are each XORed with lane3 and then folded into lane149 and lane34, respectively.
		this.state.lane151 = ( this.state.lane121 & this.state.lane166 );
		this.state.lane151 = ( this.state.lane3 ^ this.state.lane151 );
		this.state.lane149 = ( this.state.lane151 ^ this.state.lane149 );
		this.state.lane166 = ( this.state.lane121 | this.state.lane166 );
		this.state.lane166 = ( this.state.lane3 ^ this.state.lane166 );
		this.state.lane34 = ( this.state.lane166 ^ this.state.lane34 );
		// lane98 is modified here for the first time. Its incoming value was already folded into
		// lane96 at the top of the method, so that earlier read must stay above this one.
		this.state.lane98 &= ~this.state.lane8;
		this.state.lane98 = ( this.state.lane128 ^ this.state.lane98 );
		// lane128 is rebuilt from lane0 and lane32 before either of them is replaced. lane32
		// changes much later, and lane0 is overwritten near the end. Every read of lane0's
		// incoming value, here and in the few places below, has to stay above that overwrite.
		this.state.lane128 = ( this.state.lane0 & this.state.lane32 );
		this.state.lane165 = ( this.state.lane128 ^ this.state.lane165 );
		this.state.lane144 = ( this.state.lane165 ^ this.state.lane144 );
		this.state.lane144 = ( this.state.lane24 & this.state.lane144 );
		this.state.lane144 = ( this.state.lane98 ^ this.state.lane144 );
		this.state.lane144 &= this.state.lane62;
		this.state.lane98 = ( this.state.lane8 & ~this.state.lane128 );
		this.state.lane98 = ( this.state.lane57 ^ this.state.lane98 );
		this.state.lane57 = ( this.state.lane8 & this.state.lane128 );
		this.state.lane57 = ( this.state.lane86 ^ this.state.lane57 );
		this.state.lane57 = ( this.state.lane24 & ~this.state.lane57 );
		this.state.lane57 = ( this.state.lane98 ^ this.state.lane57 );
		this.state.lane92 = ( this.state.lane57 ^ this.state.lane92 );
		// lane41 is updated once and then used as a common mask for four lanes in turn: lane49,
		// lane79, lane159 and lane76. Each is replaced by lane41 ANDed with the lane or its
		// complement, and then XORed with another lane, so all four see the same lane41.
		this.state.lane41 = ( this.state.lane92 ^ this.state.lane41 );
		this.state.lane49 = ( this.state.lane41 & ~this.state.lane49 );
		this.state.lane49 = ( this.state.lane91 ^ this.state.lane49 );
		this.state.lane36 = ( this.state.lane49 ^ this.state.lane36 );
		this.state.lane79 = ( this.state.lane41 & this.state.lane79 );
		this.state.lane79 = ( this.state.lane163 ^ this.state.lane79 );
		this.state.lane105 = ( this.state.lane79 ^ this.state.lane105 );
		this.state.lane159 = ( this.state.lane41 & ~this.state.lane159 );
		this.state.lane159 = ( this.state.lane59 ^ this.state.lane159 );
		this.state.lane14 = ( this.state.lane159 ^ this.state.lane14 );
		this.state.lane76 = ( this.state.lane41 & ~this.state.lane76 );
		this.state.lane76 = ( this.state.lane142 ^ this.state.lane76 );
		// lane76 takes in lane0's incoming value here. The result is then used as a mask in many
		// later steps, including those building lane98, lane93, lane49, lane167 and the final
		// lane81.
		this.state.lane76 ^= this.state.lane0;
		this.state.lane128 = ( this.state.lane8 & ~this.state.lane128 );
		this.state.lane128 = ( this.state.lane147 ^ this.state.lane128 );
		this.state.lane128 = ( this.state.lane24 & ~this.state.lane128 );
		this.state.lane128 = ( this.state.lane152 ^ this.state.lane128 );
		this.state.lane144 = ( this.state.lane128 ^ this.state.lane144 );
		this.state.lane31 = ( this.state.lane144 ^ this.state.lane31 );
		// lane144 is reused as scratch for lane39 ^ lane31 once its previous value has been folded
		// into lane31 by the step above.
		this.state.lane144 = ( this.state.lane39 ^ this.state.lane31 );
		// lane152 keeps lane47 & ~lane144, the same value that is recomputed into lane142 two
		// steps below. The XOR that follows turns lane142 into lane47 | lane144, while the XOR
		// before it turns lane147 into lane144 & ~lane47. Example: lane47 = 0 and lane144 = 1 give
		// lane147 = 1 and lane142 = 1.
		this.state.lane152 = ( this.state.lane47 & ~this.state.lane144 );
		this.state.lane147 = ( this.state.lane47 & this.state.lane144 );
		this.state.lane147 = ( this.state.lane144 ^ this.state.lane147 );
		this.state.lane142 = ( this.state.lane47 & ~this.state.lane144 );
		this.state.lane142 = ( this.state.lane144 ^ this.state.lane142 );
		this.state.lane144 = ( this.state.lane55 & ~this.state.lane142 );
		this.state.lane142 ^= this.state.lane55;
		this.state.lane159 = ( this.state.lane31 & ~this.state.lane39 );
		this.state.lane116 = ( this.state.lane159 ^ this.state.lane116 );
		this.state.lane59 = ( this.state.lane55 & ~this.state.lane116 );
		// lane159 holds lane31 & ~lane39, so lane31 & ~lane159 reduces to lane31 & lane39. For
		// lane31 = 1 and lane39 = 1, lane159 is 0 and lane79 becomes 1. For lane39 = 0, lane159 is
		// 1 and lane79 becomes 0.
		this.state.lane79 = ( this.state.lane31 & ~this.state.lane159 );
		this.state.lane163 = ( this.state.lane47 & ~this.state.lane79 );
		this.state.lane163 = ( this.state.lane31 ^ this.state.lane163 );
		this.state.lane79 = ( this.state.lane47 & ~this.state.lane79 );
		// The same value, lane47 & ~lane31, is written into lane49, lane91 and lane92 in turn.
		// Each copy is then combined with different lanes further down, so later steps rely on all
		// three holding it at this point.
		this.state.lane49 = ( this.state.lane47 & ~this.state.lane31 );
		this.state.lane91 = ( this.state.lane47 & ~this.state.lane31 );
		this.state.lane91 = ( this.state.lane39 ^ this.state.lane91 );
		this.state.lane91 = ( this.state.lane55 | this.state.lane91 );
		this.state.lane92 = ( this.state.lane47 & ~this.state.lane31 );
		this.state.lane57 = ( this.state.lane39 & this.state.lane31 );
		this.state.lane98 = ( this.state.lane57 & ~this.state.lane55 );
		this.state.lane98 = ( this.state.lane152 ^ this.state.lane98 );
		this.state.lane98 = ( this.state.lane63 | this.state.lane98 );
		this.state.lane49 = ( this.state.lane57 ^ this.state.lane49 );
		this.state.lane86 = ( this.state.lane49 & ~this.state.lane55 );
		this.state.lane86 = ( this.state.lane116 ^ this.state.lane86 );
		this.state.lane86 &= ~this.state.lane63;
		this.state.lane49 &= this.state.lane55;
		this.state.lane49 = ( this.state.lane69 ^ this.state.lane49 );
		this.state.lane49 &= ~this.state.lane63;
		this.state.lane49 = ( this.state.lane59 ^ this.state.lane49 );
		// lane49 is assembled over the steps above from lane57, lane55, lane69, lane63 and lane59,
		// and then masked by lane89. lane69 and lane59 are read here before both are reassigned
		// just below.
		this.state.lane49 = ( this.state.lane89 & this.state.lane49 );
		this.state.lane59 = ( this.state.lane47 & this.state.lane57 );
		this.state.lane59 = ( this.state.lane39 ^ this.state.lane59 );
		// After these two steps, lane69 and lane59 hold the same value: lane59 & lane55, with
		// lane59 from the previous step. They diverge when each is XORed with a different lane
		// below.
		this.state.lane69 = ( this.state.lane59 & this.state.lane55 );
		this.state.lane59 &= this.state.lane55;
		this.state.lane57 = ( this.state.lane47 & this.state.lane57 );
		this.state.lane116 = ( this.state.lane39 & ~this.state.lane31 );
		this.state.lane165 = ( this.state.lane55 & ~this.state.lane116 );
		this.state.lane165 = ( this.state.lane147 ^ this.state.lane165 );
		this.state.lane98 = ( this.state.lane165 ^ this.state.lane98 );
		this.state.lane165 = ( this.state.lane47 & ~this.state.lane116 );
		this.state.lane165 = ( this.state.lane159 ^ this.state.lane165 );
		this.state.lane144 = ( this.state.lane165 ^ this.state.lane144 );
		this.state.lane110 = ( this.state.lane144 ^ this.state.lane110 );
		this.state.lane49 = ( this.state.lane110 ^ this.state.lane49 );
		this.state.lane56 = ( this.state.lane49 ^ this.state.lane56 );
		this.state.lane116 = ( this.state.lane47 & this.state.lane116 );
		// lane49 is reused for lane31 | lane39, a term that several of the following steps read
		// before lane49 is rebuilt again.
		this.state.lane49 = ( this.state.lane31 | this.state.lane39 );
		this.state.lane79 = ( this.state.lane49 ^ this.state.lane79 );
		this.state.lane91 = ( this.state.lane79 ^ this.state.lane91 );
		this.state.lane91 = ( this.state.lane63 | this.state.lane91 );
		this.state.lane91 = ( this.state.lane142 ^ this.state.lane91 );
		this.state.lane69 = ( this.state.lane79 ^ this.state.lane69 );
		this.state.lane79 = ( this.state.lane47 & ~this.state.lane49 );
		this.state.lane79 &= this.state.lane55;
		this.state.lane79 = ( this.state.lane116 ^ this.state.lane79 );
		this.state.lane86 = ( this.state.lane79 ^ this.state.lane86 );
		this.state.lane86 = ( this.state.lane89 & ~this.state.lane86 );
		this.state.lane86 = ( this.state.lane98 ^ this.state.lane86 );
		// lane86 takes in lane8 here, a read that must stay above the point where lane8 is
		// reassigned further down. The resulting lane86 is read repeatedly in the final part of
		// the method.
		this.state.lane86 ^= this.state.lane8;
		this.state.lane98 = ( this.state.lane86 & ~this.state.lane76 );
		this.state.lane104 = ( this.state.lane49 ^ this.state.lane104 );
		this.state.lane59 = ( this.state.lane104 ^ this.state.lane59 );
		this.state.lane104 = ( this.state.lane47 & ~this.state.lane49 );
		this.state.lane104 = ( this.state.lane159 ^ this.state.lane104 );
		this.state.lane57 = ( this.state.lane49 ^ this.state.lane57 );
		this.state.lane57 = ( this.state.lane55 & ~this.state.lane57 );
		this.state.lane57 = ( this.state.lane152 ^ this.state.lane57 );
		this.state.lane92 = ( this.state.lane49 ^ this.state.lane92 );
		this.state.lane49 = ( this.state.lane55 & ~this.state.lane92 );
		this.state.lane49 = ( this.state.lane163 ^ this.state.lane49 );
		this.state.lane49 = ( this.state.lane63 | this.state.lane49 );
		this.state.lane49 = ( this.state.lane57 ^ this.state.lane49 );
		this.state.lane49 = ( this.state.lane89 & this.state.lane49 );
		this.state.lane92 = ( this.state.lane55 & ~this.state.lane92 );
		this.state.lane92 = ( this.state.lane104 ^ this.state.lane92 );
		this.state.lane92 &= ~this.state.lane63;
		this.state.lane92 = ( this.state.lane59 ^ this.state.lane92 );
		this.state.lane92 = ( this.state.lane89 & ~this.state.lane92 );
		this.state.lane92 = ( this.state.lane91 ^ this.state.lane92 );
		// lane10 receives the XOR of its own value and the lane92 result. Later steps use the new
		// lane10 as a mask when building lane85, lane130, lane58 and lane107.
		this.state.lane10 = ( this.state.lane92 ^ this.state.lane10 );
		this.state.lane92 = ( this.state.lane55 & this.state.lane31 );
		this.state.lane92 = ( this.state.lane147 ^ this.state.lane92 );
		this.state.lane92 = ( this.state.lane63 | this.state.lane92 );
		this.state.lane92 = ( this.state.lane69 ^ this.state.lane92 );
		this.state.lane49 = ( this.state.lane92 ^ this.state.lane49 );
		this.state.lane124 = ( this.state.lane49 ^ this.state.lane124 );
		this.state.lane35 = ( this.state.lane0 | this.state.lane35 );
		this.state.lane35 = ( this.state.lane52 ^ this.state.lane35 );
		this.state.lane118 = ( this.state.lane35 ^ this.state.lane118 );
		// lane61 is updated here and then acts as the main selector for the long stretch that
		// follows. Most steps there AND a lane with ~lane61 or OR a lane with lane61, so all of
		// them depend on this update having happened first.
		this.state.lane61 = ( this.state.lane118 ^ this.state.lane61 );
		// lane61 | lane7, XORed with lane7, reduces to lane61 & ~lane7. With lane61 = 1 and lane7
		// = 1 the OR is 1 and the XOR gives 0. With lane61 = 1 and lane7 = 0 it gives 1.
		this.state.lane118 = ( this.state.lane61 | this.state.lane7 );
		this.state.lane118 = ( this.state.lane7 ^ this.state.lane118 );
		this.state.lane118 = ( this.state.lane15 & this.state.lane118 );
		this.state.lane118 = ( this.state.lane61 ^ this.state.lane118 );
		this.state.lane35 = ( this.state.lane64 & ~this.state.lane61 );
		this.state.lane35 = ( this.state.lane13 ^ this.state.lane35 );
		this.state.lane52 = ( this.state.lane29 & ~this.state.lane61 );
		this.state.lane52 = ( this.state.lane64 ^ this.state.lane52 );
		// lane49 and lane92 split lane53 by lane52. lane49 keeps the bits of lane53 where lane52
		// is 1, and lane92 keeps those where it is 0. The two never share a set bit, so their XOR
		// equals lane53.
		this.state.lane49 = ( this.state.lane53 & this.state.lane52 );
		this.state.lane92 = ( this.state.lane53 & ~this.state.lane52 );
		this.state.lane69 = ( this.state.lane64 & ~this.state.lane61 );
		this.state.lane69 &= ~this.state.lane53;
		this.state.lane69 = ( this.state.lane7 & ~this.state.lane69 );
		this.state.lane147 = ( this.state.lane39 & ~this.state.lane61 );
		this.state.lane147 &= ~this.state.lane31;
		this.state.lane91 = ( this.state.lane61 | this.state.lane138 );
		this.state.lane91 = ( this.state.lane126 ^ this.state.lane91 );
		this.state.lane59 = ( this.state.lane65 & ~this.state.lane61 );
		this.state.lane59 = ( this.state.lane137 ^ this.state.lane59 );
		this.state.lane59 = ( this.state.lane15 & ~this.state.lane59 );
		this.state.lane104 = ( this.state.lane13 & ~this.state.lane61 );
		this.state.lane104 = ( this.state.lane37 ^ this.state.lane104 );
		this.state.lane104 = ( this.state.lane53 & ~this.state.lane104 );
		this.state.lane104 = ( this.state.lane35 ^ this.state.lane104 );
		this.state.lane104 = ( this.state.lane7 & this.state.lane104 );
		this.state.lane35 = ( this.state.lane61 | this.state.lane37 );
		this.state.lane35 = ( this.state.lane1 ^ this.state.lane35 );
		this.state.lane49 = ( this.state.lane35 ^ this.state.lane49 );
		this.state.lane35 = ( this.state.lane64 & ~this.state.lane61 );
		this.state.lane35 = ( this.state.lane37 ^ this.state.lane35 );
		this.state.lane35 = ( this.state.lane53 & ~this.state.lane35 );
		this.state.lane57 = ( this.state.lane39 & ~this.state.lane61 );
		this.state.lane57 = ( this.state.lane65 ^ this.state.lane57 );
		this.state.lane57 &= this.state.lane15;
		this.state.lane57 = ( this.state.lane141 ^ this.state.lane57 );
		this.state.lane65 = ( this.state.lane61 | this.state.lane126 );
		this.state.lane65 = ( this.state.lane7 ^ this.state.lane65 );
		// lane163 reads lane65 before the step further down clears the lane15 bits from lane65.
		this.state.lane163 = ( this.state.lane15 | this.state.lane65 );
		this.state.lane163 = ( this.state.lane141 ^ this.state.lane163 );
		this.state.lane163 &= ~this.state.lane31;
		this.state.lane65 &= ~this.state.lane15;
		this.state.lane138 &= ~this.state.lane61;
		this.state.lane138 = ( this.state.lane39 ^ this.state.lane138 );
		this.state.lane138 = ( this.state.lane15 & ~this.state.lane138 );
		this.state.lane138 = ( this.state.lane91 ^ this.state.lane138 );
		this.state.lane138 = ( this.state.lane31 | this.state.lane138 );
		this.state.lane91 = ( this.state.lane61 | this.state.lane143 );
		this.state.lane91 = ( this.state.lane64 ^ this.state.lane91 );
		this.state.lane152 = ( this.state.lane37 ^ this.state.lane61 );
		this.state.lane48 = ( this.state.lane61 | this.state.lane48 );
		this.state.lane48 = ( this.state.lane7 ^ this.state.lane48 );
		this.state.lane143 = ( this.state.lane61 | this.state.lane143 );
		this.state.lane143 = ( this.state.lane13 ^ this.state.lane143 );
		this.state.lane92 = ( this.state.lane143 ^ this.state.lane92 );
		// lane141 & ~lane61, XORed with lane141, reduces to lane141 & lane61. Where lane61 = 1 the
		// first term is 0 and the XOR returns lane141. Where lane61 = 0 both terms are equal and
		// cancel.
		this.state.lane143 = ( this.state.lane141 & ~this.state.lane61 );
		this.state.lane143 = ( this.state.lane141 ^ this.state.lane143 );
		this.state.lane143 &= ~this.state.lane15;
		this.state.lane143 = ( this.state.lane31 | this.state.lane143 );
		this.state.lane159 = ( this.state.lane29 & ~this.state.lane61 );
		this.state.lane159 = ( this.state.lane27 ^ this.state.lane159 );
		this.state.lane159 = ( this.state.lane53 & ~this.state.lane159 );
		this.state.lane27 = ( this.state.lane29 ^ this.state.lane61 );
		this.state.lane80 = ( this.state.lane27 ^ this.state.lane80 );
		this.state.lane104 = ( this.state.lane80 ^ this.state.lane104 );
		this.state.lane141 = ( this.state.lane61 | this.state.lane141 );
		this.state.lane141 = ( this.state.lane73 ^ this.state.lane141 );
		this.state.lane141 = ( this.state.lane31 | this.state.lane141 );
		this.state.lane141 = ( this.state.lane48 ^ this.state.lane141 );
		this.state.lane141 = ( this.state.lane23 | this.state.lane141 );
		this.state.lane106 &= ~this.state.lane61;
		this.state.lane106 = ( this.state.lane37 ^ this.state.lane106 );
		this.state.lane106 = ( this.state.lane53 & ~this.state.lane106 );
		this.state.lane106 = ( this.state.lane152 ^ this.state.lane106 );
		this.state.lane137 ^= this.state.lane61;
		this.state.lane59 = ( this.state.lane137 ^ this.state.lane59 );
		this.state.lane138 = ( this.state.lane59 ^ this.state.lane138 );
		this.state.lane141 = ( this.state.lane138 ^ this.state.lane141 );
		this.state.lane50 = ( this.state.lane141 ^ this.state.lane50 );
		// lane141, lane138 and lane59 all receive the same OR of lane50 and lane34. Each copy is
		// later XORed with a different term: lane69, lane165 and lane4, respectively.
		this.state.lane141 = ( this.state.lane50 | this.state.lane34 );
		this.state.lane138 = ( this.state.lane50 | this.state.lane34 );
		this.state.lane59 = ( this.state.lane50 | this.state.lane34 );
		this.state.lane137 = ( this.state.lane34 & ~this.state.lane50 );
		// lane78 takes in lane61. It is read twice below as lane53 & lane78 when lane152 is
		// rebuilt, before lane53 is ORed into lane78 itself.
		this.state.lane78 ^= this.state.lane61;
		this.state.lane152 = ( this.state.lane53 & this.state.lane78 );
		this.state.lane152 = ( this.state.lane91 ^ this.state.lane152 );
		this.state.lane91 = ( this.state.lane7 & ~this.state.lane152 );
		this.state.lane91 = ( this.state.lane152 ^ this.state.lane91 );
		this.state.lane91 &= ~this.state.lane45;
		this.state.lane152 = ( this.state.lane53 & this.state.lane78 );
		this.state.lane152 = ( this.state.lane27 ^ this.state.lane152 );
		this.state.lane152 = ( this.state.lane7 & this.state.lane152 );
		this.state.lane152 = ( this.state.lane106 ^ this.state.lane152 );
		this.state.lane91 = ( this.state.lane152 ^ this.state.lane91 );
		this.state.lane2 = ( this.state.lane91 ^ this.state.lane2 );
		// These two steps give lane78 = lane7 & ~(lane78 | lane53), using lane78 as it was after
		// the XOR with lane61 above.
		this.state.lane78 |= this.state.lane53;
		this.state.lane78 = ( this.state.lane7 & ~this.state.lane78 );
		this.state.lane91 = ( this.state.lane61 | this.state.lane126 );
		this.state.lane91 &= ~this.state.lane31;
		this.state.lane91 = ( this.state.lane118 ^ this.state.lane91 );
		this.state.lane91 &= ~this.state.lane23;
		this.state.lane118 = ( this.state.lane61 | this.state.lane64 );
		this.state.lane118 = ( this.state.lane29 ^ this.state.lane118 );
		this.state.lane35 = ( this.state.lane118 ^ this.state.lane35 );
		this.state.lane69 = ( this.state.lane35 ^ this.state.lane69 );
		this.state.lane93 = ( this.state.lane118 ^ this.state.lane93 );
		this.state.lane93 = ( this.state.lane7 & ~this.state.lane93 );
		this.state.lane93 = ( this.state.lane92 ^ this.state.lane93 );
		// This yields lane61 & ~lane126 by the OR-then-XOR reduction used above. lane126 still
		// holds its incoming value here, since it is only rewritten further down.
		this.state.lane92 = ( this.state.lane61 | this.state.lane126 );
		this.state.lane92 = ( this.state.lane126 ^ this.state.lane92 );
		this.state.lane147 = ( this.state.lane92 ^ this.state.lane147 );
		this.state.lane147 |= this.state.lane23;
		this.state.lane92 = ( this.state.lane61 | this.state.lane29 );
		this.state.lane92 = ( this.state.lane53 & ~this.state.lane92 );
		this.state.lane92 = ( this.state.lane13 ^ this.state.lane92 );
		this.state.lane92 = ( this.state.lane7 & ~this.state.lane92 );
		this.state.lane92 = ( this.state.lane37 ^ this.state.lane92 );
		this.state.lane92 |= this.state.lane45;
		this.state.lane92 = ( this.state.lane104 ^ this.state.lane92 );
		// lane22 takes in the lane92 result. The two following steps and the lane30 block further
		// down read the new lane22.
		this.state.lane22 = ( this.state.lane92 ^ this.state.lane22 );
		this.state.lane92 = ( this.state.lane14 & ~this.state.lane22 );
		this.state.lane104 = ( this.state.lane22 ^ this.state.lane14 );
		this.state.lane13 = ( this.state.lane53 & ~this.state.lane61 );
		this.state.lane13 = ( this.state.lane52 ^ this.state.lane13 );
		this.state.lane78 = ( this.state.lane13 ^ this.state.lane78 );
		this.state.lane78 = ( this.state.lane45 | this.state.lane78 );
		this.state.lane78 = ( this.state.lane69 ^ this.state.lane78 );
		// lane4 gets the XOR of its value with the lane78 result. The next block derives many
		// combinations of the new lane4 with lane34 and lane50, overwriting lanes that held
		// unrelated intermediates.
		this.state.lane4 = ( this.state.lane78 ^ this.state.lane4 );
		this.state.lane78 = ( this.state.lane4 & ~this.state.lane50 );
		this.state.lane69 = ( this.state.lane4 & ~this.state.lane34 );
		// lane13, lane52 and lane118 receive the same value, lane69 & ~lane50, where lane69 =
		// lane4 & ~lane34. lane118 and lane52 diverge when they are XORed with lane142 and lane165
		// below.
		this.state.lane13 = ( this.state.lane69 & ~this.state.lane50 );
		this.state.lane52 = ( this.state.lane69 & ~this.state.lane50 );
		this.state.lane118 = ( this.state.lane69 & ~this.state.lane50 );
		// The OR-then-XOR leaves lane35 = lane50 & ~lane4. For lane50 = 1 and lane4 = 1, the OR is
		// 1 and the XOR with lane4 gives 0.
		this.state.lane35 = ( this.state.lane50 | this.state.lane4 );
		this.state.lane35 = ( this.state.lane4 ^ this.state.lane35 );
		this.state.lane152 = ( this.state.lane34 ^ this.state.lane4 );
		this.state.lane106 = ( this.state.lane152 & ~this.state.lane50 );
		this.state.lane78 = ( this.state.lane152 ^ this.state.lane78 );
		this.state.lane27 = ( this.state.lane152 & ~this.state.lane50 );
		this.state.lane152 = ( this.state.lane50 | this.state.lane152 );
		this.state.lane152 = ( this.state.lane34 ^ this.state.lane152 );
		this.state.lane59 = ( this.state.lane4 ^ this.state.lane59 );
		this.state.lane73 = ( this.state.lane50 | this.state.lane4 );
		this.state.lane73 = ( this.state.lane69 ^ this.state.lane73 );
		this.state.lane80 = ( this.state.lane4 ^ this.state.lane50 );
		this.state.lane79 = ( this.state.lane4 & ~this.state.lane50 );
		this.state.lane116 = ( this.state.lane4 & ~this.state.lane50 );
		this.state.lane142 = ( this.state.lane34 | this.state.lane4 );
		this.state.lane137 = ( this.state.lane142 ^ this.state.lane137 );
		this.state.lane110 = ( this.state.lane50 | this.state.lane142 );
		this.state.lane110 = ( this.state.lane69 ^ this.state.lane110 );
		this.state.lane118 = ( this.state.lane142 ^ this.state.lane118 );
		this.state.lane116 = ( this.state.lane142 ^ this.state.lane116 );
		// lane142 is lane34 | lane4, so this step gives lane69 = lane34 & ~lane4. lane69 is
		// overwritten two steps later with lane50 | lane142, which is also the value lane110 held
		// before its XOR.
		this.state.lane69 = ( this.state.lane142 & ~this.state.lane4 );
		this.state.lane141 = ( this.state.lane69 ^ this.state.lane141 );
		this.state.lane69 = ( this.state.lane50 | this.state.lane142 );
		this.state.lane144 = ( this.state.lane50 | this.state.lane4 );
		this.state.lane165 = ( this.state.lane34 & ~this.state.lane4 );
		this.state.lane166 = ( this.state.lane165 & ~this.state.lane50 );
		this.state.lane166 = ( this.state.lane34 ^ this.state.lane166 );
		this.state.lane79 = ( this.state.lane165 ^ this.state.lane79 );
		this.state.lane3 = ( this.state.lane165 & ~this.state.lane50 );
		this.state.lane3 = ( this.state.lane142 ^ this.state.lane3 );
		this.state.lane27 = ( this.state.lane165 ^ this.state.lane27 );
		// lane165 becomes lane34 & lane4 and is XORed into several lanes. The last step of this
		// block then turns it into lane4 & ~lane34. For lane4 = 1 and lane34 = 0, the AND is 0 and
		// the final step gives 1.
		this.state.lane165 = ( this.state.lane34 & this.state.lane4 );
		this.state.lane106 = ( this.state.lane165 ^ this.state.lane106 );
		this.state.lane138 = ( this.state.lane165 ^ this.state.lane138 );
		this.state.lane52 = ( this.state.lane165 ^ this.state.lane52 );
		this.state.lane151 = ( this.state.lane50 | this.state.lane165 );
		this.state.lane151 = ( this.state.lane34 ^ this.state.lane151 );
		this.state.lane165 = ( this.state.lane4 & ~this.state.lane165 );
		this.state.lane133 = ( this.state.lane126 & ~this.state.lane61 );
		this.state.lane133 = ( this.state.lane39 ^ this.state.lane133 );
		this.state.lane111 = ( this.state.lane133 ^ this.state.lane111 );
		this.state.lane111 &= ~this.state.lane31;
		this.state.lane111 = ( this.state.lane57 ^ this.state.lane111 );
		this.state.lane111 = ( this.state.lane23 | this.state.lane111 );
		this.state.lane65 = ( this.state.lane133 ^ this.state.lane65 );
		this.state.lane163 = ( this.state.lane65 ^ this.state.lane163 );
		this.state.lane147 = ( this.state.lane163 ^ this.state.lane147 );
		// lane122 takes in the lane147 result, and the next two steps immediately use the new
		// lane122 as a mask against lane4 and lane56.
		this.state.lane122 = ( this.state.lane147 ^ this.state.lane122 );
		this.state.lane147 = ( this.state.lane4 & ~this.state.lane122 );
		this.state.lane163 = ( this.state.lane56 & ~this.state.lane122 );
		this.state.lane1 &= ~this.state.lane61;
		this.state.lane1 = ( this.state.lane64 ^ this.state.lane1 );
		this.state.lane159 = ( this.state.lane1 ^ this.state.lane159 );
		this.state.lane159 = ( this.state.lane7 & this.state.lane159 );
		this.state.lane159 = ( this.state.lane49 ^ this.state.lane159 );
		this.state.lane159 = ( this.state.lane45 | this.state.lane159 );
		this.state.lane159 = ( this.state.lane93 ^ this.state.lane159 );
		// lane159 is XORed with lane16 while lane16 still holds its incoming value. lane16 is
		// rewritten further down, after which this read would see a different value.
		this.state.lane159 ^= this.state.lane16;
		this.state.lane93 = ( this.state.lane76 | this.state.lane159 );
		this.state.lane49 = ( this.state.lane159 & ~this.state.lane76 );
		this.state.lane1 = ( this.state.lane86 | this.state.lane159 );
		// These three steps give lane126 = lane61 | (lane126 & ~lane15). Where lane61 = 1, the
		// masks clear lane126 and the XOR sets the bit. Where lane61 = 0, the XOR leaves lane126 &
		// ~lane15 unchanged.
		this.state.lane126 &= ~this.state.lane61;
		this.state.lane126 &= ~this.state.lane15;
		this.state.lane126 = ( this.state.lane61 ^ this.state.lane126 );
		this.state.lane126 = ( this.state.lane31 | this.state.lane126 );
		this.state.lane126 = ( this.state.lane103 ^ this.state.lane126 );
		this.state.lane91 = ( this.state.lane126 ^ this.state.lane91 );
		// lane32 is assigned only here, after its incoming value was used for lane128 near the
		// top. The new lane32 is read repeatedly in the final block.
		this.state.lane32 = ( this.state.lane91 ^ this.state.lane32 );
		this.state.lane91 = ( this.state.lane39 & ~this.state.lane61 );
		this.state.lane91 = ( this.state.lane7 ^ this.state.lane91 );
		this.state.lane91 &= ~this.state.lane15;
		this.state.lane91 = ( this.state.lane48 ^ this.state.lane91 );
		this.state.lane143 = ( this.state.lane91 ^ this.state.lane143 );
		this.state.lane111 = ( this.state.lane143 ^ this.state.lane111 );
		this.state.lane54 = ( this.state.lane111 ^ this.state.lane54 );
		this.state.lane111 = ( this.state.lane54 | this.state.lane164 );
		// lane155 is masked by the complement of lane0's incoming value before being rebuilt from
		// lane17, lane62 and lane66.
		this.state.lane155 &= ~this.state.lane0;
		this.state.lane155 = ( this.state.lane17 ^ this.state.lane155 );
		this.state.lane155 = ( this.state.lane62 & this.state.lane155 );
		this.state.lane155 = ( this.state.lane66 ^ this.state.lane155 );
		// lane9 is updated once and then combined with lane134 in many forms over the following
		// block. lane9 & ~lane134 is recomputed several times there, each time into a lane whose
		// earlier copy has already been overwritten.
		this.state.lane9 = ( this.state.lane155 ^ this.state.lane9 );
		this.state.lane155 = ( this.state.lane148 ^ this.state.lane9 );
		this.state.lane66 = ( this.state.lane9 & ~this.state.lane134 );
		// lane17 and lane66 split lane89 by the lane66 just computed, so the AND must come first.
		// lane17 gets the bits of lane89 where lane66 is 1, and lane66 gets the bits where it was
		// 0.
		this.state.lane17 = ( this.state.lane89 & this.state.lane66 );
		this.state.lane66 = ( this.state.lane89 & ~this.state.lane66 );
		this.state.lane66 = ( this.state.lane157 ^ this.state.lane66 );
		this.state.lane66 = ( this.state.lane112 & this.state.lane66 );
		this.state.lane143 = ( this.state.lane9 & ~this.state.lane115 );
		this.state.lane143 = ( this.state.lane134 ^ this.state.lane143 );
		this.state.lane143 = ( this.state.lane89 & this.state.lane143 );
		this.state.lane91 = ( this.state.lane9 & ~this.state.lane134 );
		this.state.lane91 = ( this.state.lane115 ^ this.state.lane91 );
		this.state.lane48 = ( this.state.lane89 & this.state.lane91 );
		this.state.lane48 = ( this.state.lane155 ^ this.state.lane48 );
		this.state.lane66 = ( this.state.lane48 ^ this.state.lane66 );
		this.state.lane48 = ( this.state.lane89 | this.state.lane91 );
		this.state.lane48 = ( this.state.lane112 & this.state.lane48 );
		this.state.lane155 = ( this.state.lane9 & this.state.lane134 );
		this.state.lane155 = ( this.state.lane81 ^ this.state.lane155 );
		// lane126 and lane155 receive the same value, lane89 & lane155. The first read has to
		// happen before the second step overwrites lane155.
		this.state.lane126 = ( this.state.lane89 & this.state.lane155 );
		this.state.lane155 = ( this.state.lane89 & this.state.lane155 );
		this.state.lane103 = ( this.state.lane9 & this.state.lane134 );
		this.state.lane103 = ( this.state.lane115 ^ this.state.lane103 );
		this.state.lane103 = ( this.state.lane89 & ~this.state.lane103 );
		this.state.lane64 = ( this.state.lane9 & ~this.state.lane134 );
		this.state.lane64 = ( this.state.lane81 ^ this.state.lane64 );
		this.state.lane155 = ( this.state.lane64 ^ this.state.lane155 );
		this.state.lane155 = ( this.state.lane112 & ~this.state.lane155 );
		this.state.lane64 = ( this.state.lane9 & ~this.state.lane134 );
		this.state.lane64 = ( this.state.lane157 ^ this.state.lane64 );
		this.state.lane64 = ( this.state.lane89 & this.state.lane64 );
		this.state.lane64 = ( this.state.lane112 & ~this.state.lane64 );
		this.state.lane81 = ( this.state.lane157 ^ this.state.lane9 );
		this.state.lane143 = ( this.state.lane81 ^ this.state.lane143 );
		this.state.lane81 &= ~this.state.lane89;
		this.state.lane88 = ( this.state.lane9 & ~this.state.lane88 );
		this.state.lane88 = ( this.state.lane157 ^ this.state.lane88 );
		this.state.lane81 = ( this.state.lane88 ^ this.state.lane81 );
		this.state.lane81 = ( this.state.lane112 & this.state.lane81 );
		this.state.lane81 = ( this.state.lane143 ^ this.state.lane81 );
		this.state.lane81 = ( this.state.lane63 | this.state.lane81 );
		// lane143 is reused for lane134 ^ lane9, then masked by lane89 and XORed with lane88.
		this.state.lane143 = ( this.state.lane134 ^ this.state.lane9 );
		this.state.lane143 = ( this.state.lane89 & this.state.lane143 );
		this.state.lane143 = ( this.state.lane88 ^ this.state.lane143 );
		this.state.lane88 = ( this.state.lane9 & ~this.state.lane70 );
		this.state.lane17 = ( this.state.lane88 ^ this.state.lane17 );
		this.state.lane155 = ( this.state.lane17 ^ this.state.lane155 );
		this.state.lane155 &= this.state.lane63;
		this.state.lane148 = ( this.state.lane9 & ~this.state.lane148 );
		this.state.lane148 = ( this.state.lane70 ^ this.state.lane148 );
		this.state.lane139 = ( this.state.lane148 ^ this.state.lane139 );
		this.state.lane139 = ( this.state.lane112 & ~this.state.lane139 );
		this.state.lane139 = ( this.state.lane63 & ~this.state.lane139 );
		this.state.lane139 = ( this.state.lane66 ^ this.state.lane139 );
		this.state.lane40 = ( this.state.lane139 ^ this.state.lane40 );
		this.state.lane126 = ( this.state.lane148 ^ this.state.lane126 );
		this.state.lane126 = ( this.state.lane112 & this.state.lane126 );
		this.state.lane126 = ( this.state.lane143 ^ this.state.lane126 );
		this.state.lane126 &= this.state.lane63;
		// lane9 & lane134, XORed with lane134, reduces to lane134 & ~lane9. With lane134 = 1 and
		// lane9 = 0, the AND is 0 and the XOR gives 1.
		this.state.lane143 = ( this.state.lane9 & this.state.lane134 );
		this.state.lane143 = ( this.state.lane134 ^ this.state.lane143 );
		this.state.lane143 = ( this.state.lane89 & ~this.state.lane143 );
		this.state.lane143 = ( this.state.lane91 ^ this.state.lane143 );
		this.state.lane64 = ( this.state.lane143 ^ this.state.lane64 );
		this.state.lane126 = ( this.state.lane64 ^ this.state.lane126 );
		// lane30 is XORed with the lane126 result. The next block combines the new lane30 with
		// lane22, lane14 and lane164 into many lanes, most of them reused as scratch.
		this.state.lane30 = ( this.state.lane126 ^ this.state.lane30 );
		// lane126 holds lane30 & ~lane22, so lane30 & ~lane126 yields lane30 & lane22 before
		// lane14 is XORed in. For lane30 = 1 and lane22 = 0, lane126 is 1 and lane143 becomes 0
		// before the XOR.
		this.state.lane126 = ( this.state.lane30 & ~this.state.lane22 );
		this.state.lane143 = ( this.state.lane30 & ~this.state.lane126 );
		this.state.lane143 ^= this.state.lane14;
		this.state.lane91 = ( this.state.lane164 | this.state.lane30 );
		this.state.lane148 = ( this.state.lane54 | this.state.lane91 );
		// The same reduction gives lane66 = lane30 & lane164. Meanwhile lane139 keeps lane30 &
		// ~lane164 and lane91 keeps lane164 | lane30.
		this.state.lane139 = ( this.state.lane30 & ~this.state.lane164 );
		this.state.lane66 = ( this.state.lane30 & ~this.state.lane139 );
		this.state.lane70 = ( this.state.lane14 & ~this.state.lane30 );
		this.state.lane17 = ( this.state.lane30 & this.state.lane22 );
		this.state.lane70 = ( this.state.lane17 ^ this.state.lane70 );
		this.state.lane88 = ( this.state.lane14 & this.state.lane17 );
		this.state.lane157 = ( this.state.lane164 ^ this.state.lane30 );
		this.state.lane65 = ( this.state.lane14 & this.state.lane30 );
		this.state.lane65 = ( this.state.lane126 ^ this.state.lane65 );
		this.state.lane133 = ( this.state.lane14 & this.state.lane30 );
		this.state.lane133 = ( this.state.lane17 ^ this.state.lane133 );
		this.state.lane17 = ( this.state.lane22 & ~this.state.lane30 );
		// lane17 is lane22 & ~lane30, so the OR with lane30 gives lane22 | lane30 before lane14 is
		// XORed in.
		this.state.lane57 = ( this.state.lane17 | this.state.lane30 );
		this.state.lane57 ^= this.state.lane14;
		this.state.lane88 = ( this.state.lane17 ^ this.state.lane88 );
		this.state.lane90 = ( this.state.lane14 & this.state.lane30 );
		this.state.lane90 = ( this.state.lane17 ^ this.state.lane90 );
		this.state.lane17 = ( this.state.lane14 & ~this.state.lane30 );
		this.state.lane17 = ( this.state.lane126 ^ this.state.lane17 );
		this.state.lane68 = ( this.state.lane14 & ~this.state.lane30 );
		this.state.lane43 = ( this.state.lane164 & ~this.state.lane30 );
		this.state.lane125 = ( this.state.lane30 | this.state.lane43 );
		this.state.lane96 = ( this.state.lane22 ^ this.state.lane30 );
		// With lane96 = lane22 ^ lane30, the first pair of steps yields lane150 = lane14 | lane96
		// and the second pair yields lane87 = lane96 & ~lane14. Example: lane14 = 1 and lane96 = 0
		// give lane150 = 1 and lane87 = 0.
		this.state.lane150 = ( this.state.lane14 & ~this.state.lane96 );
		this.state.lane150 = ( this.state.lane96 ^ this.state.lane150 );
		this.state.lane87 = ( this.state.lane14 & this.state.lane96 );
		this.state.lane87 = ( this.state.lane96 ^ this.state.lane87 );
		this.state.lane68 = ( this.state.lane96 ^ this.state.lane68 );
		this.state.lane146 = ( this.state.lane14 & this.state.lane96 );
		this.state.lane146 = ( this.state.lane30 ^ this.state.lane146 );
		this.state.lane113 = ( this.state.lane14 & this.state.lane30 );
		this.state.lane113 = ( this.state.lane22 ^ this.state.lane113 );
		this.state.lane127 = ( this.state.lane164 & this.state.lane30 );
		this.state.lane81 = ( this.state.lane64 ^ this.state.lane81 );
		this.state.lane26 = ( this.state.lane81 ^ this.state.lane26 );
		this.state.lane85 = ( this.state.lane9 & this.state.lane85 );
		this.state.lane85 = ( this.state.lane134 ^ this.state.lane85 );
		this.state.lane103 = ( this.state.lane85 ^ this.state.lane103 );
		this.state.lane48 = ( this.state.lane103 ^ this.state.lane48 );
		this.state.lane155 = ( this.state.lane48 ^ this.state.lane155 );
		// lane12 takes in lane155 and is then read as a mask by the lane147 step right after and
		// by the lane20 block further down.
		this.state.lane12 = ( this.state.lane155 ^ this.state.lane12 );
		this.state.lane147 = ( this.state.lane12 & ~this.state.lane147 );
		// lane16 is masked by lane0's incoming value and then rebuilt through lane67 and lane8
		// before being folded into lane102.
		this.state.lane16 &= this.state.lane0;
		this.state.lane16 = ( this.state.lane67 ^ this.state.lane16 );
		this.state.lane16 = ( this.state.lane8 | this.state.lane16 );
		this.state.lane102 = ( this.state.lane16 ^ this.state.lane102 );
		this.state.lane102 &= ~this.state.lane62;
		this.state.lane102 = ( this.state.lane128 ^ this.state.lane102 );
		// lane154 takes in lane102 here. The many steps that read this value must all stay above
		// the point near the end where lane154 is updated again.
		this.state.lane154 = ( this.state.lane102 ^ this.state.lane154 );
		this.state.lane102 = ( this.state.lane154 & ~this.state.lane161 );
		// lane128 and lane102 receive the same value: lane19 | lane102, with lane102 from the step
		// above. lane128 must be assigned first, because the second step overwrites lane102.
		this.state.lane128 = ( this.state.lane19 | this.state.lane102 );
		this.state.lane102 = ( this.state.lane19 | this.state.lane102 );
		this.state.lane94 = ( this.state.lane154 & this.state.lane94 );
		this.state.lane94 = ( this.state.lane167 ^ this.state.lane94 );
		this.state.lane94 = ( this.state.lane75 & ~this.state.lane94 );
		this.state.lane160 = ( this.state.lane154 & ~this.state.lane160 );
		this.state.lane160 = ( this.state.lane169 ^ this.state.lane160 );
		// lane154 & ~lane161, XORed with lane161, reduces to lane154 | lane161, which the next
		// step masks with lane19. Example: lane154 = 0 and lane161 = 1 give 0 ^ 1 = 1.
		this.state.lane169 = ( this.state.lane154 & ~this.state.lane161 );
		this.state.lane169 = ( this.state.lane161 ^ this.state.lane169 );
		this.state.lane169 = ( this.state.lane19 & this.state.lane169 );
		this.state.lane100 = ( this.state.lane154 & ~this.state.lane100 );
		this.state.lane100 = ( this.state.lane114 ^ this.state.lane100 );
		this.state.lane100 = ( this.state.lane75 & ~this.state.lane100 );
		this.state.lane153 &= ~this.state.lane154;
		this.state.lane114 = ( this.state.lane154 & ~this.state.lane19 );
		this.state.lane167 = ( this.state.lane154 & this.state.lane161 );
		this.state.lane16 = ( this.state.lane154 & ~this.state.lane77 );
		this.state.lane16 = ( this.state.lane101 ^ this.state.lane16 );
		this.state.lane8 = ( this.state.lane154 & this.state.lane156 );
		this.state.lane8 = ( this.state.lane145 ^ this.state.lane8 );
		this.state.lane8 = ( this.state.lane75 & ~this.state.lane8 );
		this.state.lane28 = ( this.state.lane154 & ~this.state.lane28 );
		this.state.lane28 = ( this.state.lane72 ^ this.state.lane28 );
		this.state.lane28 = ( this.state.lane75 & ~this.state.lane28 );
		this.state.lane28 = ( this.state.lane160 ^ this.state.lane28 );
		// Here the AND is used instead, so lane160 becomes lane161 & ~lane154 and then loses the
		// bits set in lane19.
		this.state.lane160 = ( this.state.lane154 & this.state.lane161 );
		this.state.lane160 = ( this.state.lane161 ^ this.state.lane160 );
		this.state.lane160 &= ~this.state.lane19;
		this.state.lane72 = ( this.state.lane58 | this.state.lane154 );
		this.state.lane72 = ( this.state.lane101 ^ this.state.lane72 );
		this.state.lane8 = ( this.state.lane72 ^ this.state.lane8 );
		this.state.lane72 = ( this.state.lane154 & this.state.lane101 );
		this.state.lane72 = ( this.state.lane162 ^ this.state.lane72 );
		this.state.lane72 = ( this.state.lane75 & this.state.lane72 );
		this.state.lane72 = ( this.state.lane123 ^ this.state.lane72 );
		this.state.lane72 = ( this.state.lane121 & ~this.state.lane72 );
		this.state.lane72 = ( this.state.lane28 ^ this.state.lane72 );
		// lane46 is written here and nowhere else in this method, taking in lane72 after lane121
		// and lane28 have been mixed into it.
		this.state.lane46 = ( this.state.lane72 ^ this.state.lane46 );
		this.state.lane99 = ( this.state.lane154 & ~this.state.lane99 );
		this.state.lane99 = ( this.state.lane58 ^ this.state.lane99 );
		this.state.lane99 = ( this.state.lane75 & this.state.lane99 );
		this.state.lane99 = ( this.state.lane16 ^ this.state.lane99 );
		this.state.lane130 = ( this.state.lane154 & ~this.state.lane130 );
		this.state.lane130 = ( this.state.lane162 ^ this.state.lane130 );
		this.state.lane94 = ( this.state.lane130 ^ this.state.lane94 );
		this.state.lane156 = ( this.state.lane154 & this.state.lane156 );
		this.state.lane156 = ( this.state.lane158 ^ this.state.lane156 );
		this.state.lane156 = ( this.state.lane121 & ~this.state.lane156 );
		this.state.lane156 = ( this.state.lane94 ^ this.state.lane156 );
		// lane20 takes in the lane156 result. The following block builds many combinations of
		// lane20, lane4, lane122 and lane12.
		this.state.lane20 = ( this.state.lane156 ^ this.state.lane20 );
		this.state.lane156 = ( this.state.lane20 | this.state.lane4 );
		this.state.lane94 = ( this.state.lane20 & ~this.state.lane122 );
		// lane158 = lane20 ^ lane4 is a shared term. Three of the next steps compute lane158 &
		// ~lane122 into different lanes and XOR it with different values.
		this.state.lane158 = ( this.state.lane20 ^ this.state.lane4 );
		this.state.lane130 = ( this.state.lane158 & ~this.state.lane122 );
		this.state.lane130 = ( this.state.lane20 ^ this.state.lane130 );
		this.state.lane130 = ( this.state.lane12 & ~this.state.lane130 );
		this.state.lane162 = ( this.state.lane158 & ~this.state.lane122 );
		this.state.lane162 = ( this.state.lane156 ^ this.state.lane162 );
		this.state.lane162 = ( this.state.lane12 & ~this.state.lane162 );
		this.state.lane156 = ( this.state.lane158 & ~this.state.lane122 );
		this.state.lane156 = ( this.state.lane4 ^ this.state.lane156 );
		this.state.lane147 = ( this.state.lane156 ^ this.state.lane147 );
		this.state.lane94 = ( this.state.lane158 ^ this.state.lane94 );
		this.state.lane94 = ( this.state.lane12 & this.state.lane94 );
		this.state.lane156 = ( this.state.lane122 | this.state.lane158 );
		this.state.lane156 = ( this.state.lane20 ^ this.state.lane156 );
		this.state.lane162 = ( this.state.lane156 ^ this.state.lane162 );
		// The OR-then-XOR leaves lane156 = lane122 & ~lane158, which is then split by lane12.
		// lane158 takes the bits where lane12 is 1, so it must be assigned before lane156 is
		// masked.
		this.state.lane156 = ( this.state.lane122 | this.state.lane158 );
		this.state.lane156 = ( this.state.lane158 ^ this.state.lane156 );
		this.state.lane158 = ( this.state.lane156 & this.state.lane12 );
		this.state.lane156 &= ~this.state.lane12;
		this.state.lane16 = ( this.state.lane4 & ~this.state.lane20 );
		this.state.lane58 = ( this.state.lane122 | this.state.lane16 );
		this.state.lane72 = ( this.state.lane12 & ~this.state.lane16 );
		this.state.lane158 = ( this.state.lane16 ^ this.state.lane158 );
		this.state.lane158 = ( this.state.lane36 | this.state.lane158 );
		this.state.lane28 = ( this.state.lane16 & ~this.state.lane122 );
		this.state.lane123 = ( this.state.lane122 | this.state.lane20 );
		this.state.lane145 = ( this.state.lane4 & this.state.lane20 );
		this.state.lane123 = ( this.state.lane145 ^ this.state.lane123 );
		this.state.lane94 = ( this.state.lane123 ^ this.state.lane94 );
		this.state.lane158 = ( this.state.lane94 ^ this.state.lane158 );
		this.state.lane94 = ( this.state.lane20 & ~this.state.lane4 );
		this.state.lane123 = ( this.state.lane94 & ~this.state.lane122 );
		this.state.lane123 = ( this.state.lane16 ^ this.state.lane123 );
		this.state.lane72 = ( this.state.lane123 ^ this.state.lane72 );
		this.state.lane72 = ( this.state.lane36 | this.state.lane72 );
		this.state.lane72 = ( this.state.lane162 ^ this.state.lane72 );
		// lane162 gets the bits of lane124 that are not in lane72, and lane72 keeps its bits that
		// are not in lane124. The first step must read lane72 before the second clears bits from
		// it. Example: lane124 = 1 and lane72 = 0 give lane162 = 1 and lane72 = 0.
		this.state.lane162 = ( this.state.lane124 & ~this.state.lane72 );
		this.state.lane72 &= ~this.state.lane124;
		this.state.lane123 = ( this.state.lane12 & ~this.state.lane94 );
		this.state.lane123 = ( this.state.lane28 ^ this.state.lane123 );
		this.state.lane123 &= ~this.state.lane36;
		this.state.lane58 = ( this.state.lane94 ^ this.state.lane58 );
		this.state.lane130 = ( this.state.lane58 ^ this.state.lane130 );
		this.state.lane123 = ( this.state.lane130 ^ this.state.lane123 );
		// lane130 reads lane123 before the AND two steps below changes it. lane130 then goes into
		// lane11, the only write to lane11 here, while lane123 continues through lane158 and
		// lane75.
		this.state.lane130 = ( this.state.lane124 | this.state.lane123 );
		this.state.lane130 = ( this.state.lane158 ^ this.state.lane130 );
		this.state.lane11 = ( this.state.lane130 ^ this.state.lane11 );
		this.state.lane123 &= this.state.lane124;
		this.state.lane123 = ( this.state.lane158 ^ this.state.lane123 );
		// This is lane123's value for the rest of the method. The final block pairs it with lane67
		// and lane154 in many combinations.
		this.state.lane123 ^= this.state.lane75;
		this.state.lane156 = ( this.state.lane94 ^ this.state.lane156 );
		this.state.lane156 = ( this.state.lane36 | this.state.lane156 );
		this.state.lane156 = ( this.state.lane147 ^ this.state.lane156 );
		this.state.lane72 = ( this.state.lane156 ^ this.state.lane72 );
		this.state.lane53 = ( this.state.lane72 ^ this.state.lane53 );
		this.state.lane162 = ( this.state.lane156 ^ this.state.lane162 );
		// lane63 is changed here. The earlier steps that used lane63 as a mask saw its incoming
		// value, while the later split of lane39 by lane63 sees this new one.
		this.state.lane63 = ( this.state.lane162 ^ this.state.lane63 );
		this.state.lane101 = ( this.state.lane154 & ~this.state.lane101 );
		this.state.lane101 = ( this.state.lane82 ^ this.state.lane101 );
		this.state.lane100 = ( this.state.lane101 ^ this.state.lane100 );
		this.state.lane100 = ( this.state.lane121 & ~this.state.lane100 );
		this.state.lane100 = ( this.state.lane99 ^ this.state.lane100 );
		// lane132 takes in lane100. The next steps derive several masks of lane132 with lane92,
		// lane122, lane56 and lane36.
		this.state.lane132 = ( this.state.lane100 ^ this.state.lane132 );
		this.state.lane100 = ( this.state.lane132 | this.state.lane92 );
		this.state.lane99 = ( this.state.lane132 & ~this.state.lane122 );
		this.state.lane101 = ( this.state.lane132 & ~this.state.lane122 );
		// lane82 and lane101 end with the same value, lane132 & ~lane122 & lane56.
		this.state.lane82 = ( this.state.lane101 & this.state.lane56 );
		this.state.lane101 &= this.state.lane56;
		this.state.lane162 = ( this.state.lane56 | this.state.lane132 );
		this.state.lane162 &= ~this.state.lane36;
		this.state.lane156 = ( this.state.lane122 | this.state.lane132 );
		this.state.lane72 = ( this.state.lane56 & ~this.state.lane156 );
		this.state.lane156 = ( this.state.lane56 & this.state.lane156 );
		this.state.lane77 = ( this.state.lane154 & this.state.lane77 );
		this.state.lane77 = ( this.state.lane107 ^ this.state.lane77 );
		this.state.lane77 = ( this.state.lane75 & ~this.state.lane77 );
		this.state.lane77 = ( this.state.lane153 ^ this.state.lane77 );
		this.state.lane77 = ( this.state.lane121 & ~this.state.lane77 );
		this.state.lane77 = ( this.state.lane8 ^ this.state.lane77 );
		// lane135 takes in the lane77 result and is then combined with lane2, lane26 and lane34
		// throughout the next block.
		this.state.lane135 = ( this.state.lane77 ^ this.state.lane135 );
		this.state.lane77 = ( this.state.lane135 & ~this.state.lane2 );
		this.state.lane77 &= ~this.state.lane149;
		this.state.lane8 = ( this.state.lane135 | this.state.lane26 );
		// lane2 | lane8, XORed with lane8, gives lane2 & ~lane8, which the next step masks with
		// lane34.
		this.state.lane153 = ( this.state.lane2 | this.state.lane8 );
		this.state.lane153 = ( this.state.lane8 ^ this.state.lane153 );
		this.state.lane153 = ( this.state.lane34 & this.state.lane153 );
		this.state.lane107 = ( this.state.lane8 & ~this.state.lane2 );
		this.state.lane107 = ( this.state.lane135 ^ this.state.lane107 );
		this.state.lane147 = ( this.state.lane34 & this.state.lane107 );
		this.state.lane107 &= ~this.state.lane34;
		this.state.lane94 = ( this.state.lane8 & ~this.state.lane2 );
		this.state.lane158 = ( this.state.lane8 & ~this.state.lane2 );
		this.state.lane130 = ( this.state.lane8 & ~this.state.lane26 );
		this.state.lane58 = ( this.state.lane2 | this.state.lane130 );
		this.state.lane58 = ( this.state.lane135 ^ this.state.lane58 );
		this.state.lane130 = ( this.state.lane2 | this.state.lane130 );
		this.state.lane130 |= this.state.lane34;
		this.state.lane28 = ( this.state.lane135 & ~this.state.lane26 );
		this.state.lane16 = ( this.state.lane28 & ~this.state.lane2 );
		this.state.lane16 = ( this.state.lane26 ^ this.state.lane16 );
		this.state.lane28 &= ~this.state.lane2;
		this.state.lane145 = ( this.state.lane135 & ~this.state.lane2 );
		this.state.lane67 = ( this.state.lane135 ^ this.state.lane26 );
		this.state.lane155 = ( this.state.lane67 & ~this.state.lane2 );
		this.state.lane48 = ( this.state.lane34 | this.state.lane155 );
		this.state.lane48 = ( this.state.lane58 ^ this.state.lane48 );
		this.state.lane155 &= ~this.state.lane34;
		this.state.lane155 = ( this.state.lane16 ^ this.state.lane155 );
		this.state.lane158 = ( this.state.lane67 ^ this.state.lane158 );
		this.state.lane158 &= ~this.state.lane34;
		this.state.lane158 = ( this.state.lane58 ^ this.state.lane158 );
		this.state.lane158 |= this.state.lane105;
		this.state.lane107 = ( this.state.lane67 ^ this.state.lane107 );
		this.state.lane28 = ( this.state.lane67 ^ this.state.lane28 );
		this.state.lane16 = ( this.state.lane34 & this.state.lane28 );
		this.state.lane16 = ( this.state.lane105 | this.state.lane16 );
		this.state.lane16 = ( this.state.lane48 ^ this.state.lane16 );
		this.state.lane28 = ( this.state.lane34 & ~this.state.lane28 );
		this.state.lane28 = ( this.state.lane58 ^ this.state.lane28 );
		this.state.lane158 = ( this.state.lane28 ^ this.state.lane158 );
		// lane135 & ~lane2, XORed with lane135, reduces to lane135 & lane2. Where lane2 = 0, both
		// terms equal lane135 and cancel.
		this.state.lane28 = ( this.state.lane135 & ~this.state.lane2 );
		this.state.lane28 = ( this.state.lane135 ^ this.state.lane28 );
		this.state.lane58 = ( this.state.lane28 & ~this.state.lane34 );
		this.state.lane153 = ( this.state.lane28 ^ this.state.lane153 );
		this.state.lane48 = ( this.state.lane2 | this.state.lane135 );
		this.state.lane48 = ( this.state.lane8 ^ this.state.lane48 );
		this.state.lane48 |= this.state.lane34;
		this.state.lane48 = ( this.state.lane2 ^ this.state.lane48 );
		this.state.lane48 = ( this.state.lane105 | this.state.lane48 );
		this.state.lane48 = ( this.state.lane107 ^ this.state.lane48 );
		this.state.lane107 = ( this.state.lane135 & this.state.lane26 );
		this.state.lane8 = ( this.state.lane26 & ~this.state.lane107 );
		this.state.lane8 = ( this.state.lane2 | this.state.lane8 );
		this.state.lane103 = ( this.state.lane107 ^ this.state.lane2 );
		this.state.lane147 = ( this.state.lane103 ^ this.state.lane147 );
		this.state.lane147 &= ~this.state.lane105;
		this.state.lane58 = ( this.state.lane107 ^ this.state.lane58 );
		this.state.lane58 &= ~this.state.lane105;
		this.state.lane107 = ( this.state.lane26 & ~this.state.lane135 );
		this.state.lane85 = ( this.state.lane107 & ~this.state.lane34 );
		this.state.lane85 = ( this.state.lane28 ^ this.state.lane85 );
		this.state.lane85 &= ~this.state.lane105;
		this.state.lane85 = ( this.state.lane153 ^ this.state.lane85 );
		this.state.lane85 = ( this.state.lane10 & ~this.state.lane85 );
		this.state.lane153 = ( this.state.lane107 & ~this.state.lane2 );
		this.state.lane130 = ( this.state.lane153 ^ this.state.lane130 );
		this.state.lane130 = ( this.state.lane10 & this.state.lane130 );
		this.state.lane130 = ( this.state.lane158 ^ this.state.lane130 );
		// lane45 takes in lane130 here. The earlier steps that used lane45 as an OR or mask term
		// saw its previous value.
		this.state.lane45 = ( this.state.lane130 ^ this.state.lane45 );
		this.state.lane8 = ( this.state.lane107 ^ this.state.lane8 );
		this.state.lane8 = ( this.state.lane34 & ~this.state.lane8 );
		this.state.lane8 = ( this.state.lane67 ^ this.state.lane8 );
		this.state.lane147 = ( this.state.lane8 ^ this.state.lane147 );
		this.state.lane85 = ( this.state.lane147 ^ this.state.lane85 );
		// lane39 is changed here for the first time, after all its earlier reads as an input
		// above. The next steps split the new lane39 by lane63.
		this.state.lane39 = ( this.state.lane85 ^ this.state.lane39 );
		// lane85 and lane147 split lane39 by lane63. lane8 becomes lane39 | lane63 through the
		// AND-NOT-then-XOR reduction: with lane39 = 1 and lane63 = 0, the AND-NOT is 1 and the XOR
		// with 0 keeps 1.
		this.state.lane85 = ( this.state.lane39 & this.state.lane63 );
		this.state.lane147 = ( this.state.lane39 & ~this.state.lane63 );
		this.state.lane8 = ( this.state.lane39 & ~this.state.lane63 );
		this.state.lane8 = ( this.state.lane63 ^ this.state.lane8 );
		this.state.lane94 = ( this.state.lane107 ^ this.state.lane94 );
		this.state.lane94 &= ~this.state.lane34;
		this.state.lane94 = ( this.state.lane103 ^ this.state.lane94 );
		this.state.lane58 = ( this.state.lane94 ^ this.state.lane58 );
		this.state.lane58 = ( this.state.lane10 & ~this.state.lane58 );
		this.state.lane58 = ( this.state.lane48 ^ this.state.lane58 );
		// lane33 takes in lane58 and is read again near the end, where it is masked by lane154.
		this.state.lane33 = ( this.state.lane58 ^ this.state.lane33 );
		this.state.lane107 ^= this.state.lane2;
		this.state.lane107 = ( this.state.lane34 & ~this.state.lane107 );
		this.state.lane107 = ( this.state.lane2 ^ this.state.lane107 );
		this.state.lane107 |= this.state.lane105;
		this.state.lane107 = ( this.state.lane155 ^ this.state.lane107 );
		this.state.lane107 = ( this.state.lane10 & this.state.lane107 );
		this.state.lane107 = ( this.state.lane16 ^ this.state.lane107 );
		// lane134 takes in lane107. The lane9 block above read lane134's earlier value.
		this.state.lane134 = ( this.state.lane107 ^ this.state.lane134 );
		// lane0 is overwritten here, and every use of its incoming value is above this step. From
		// here on, lane0 is derived from lane109, lane131, lane62 and lane71, and is then reused
		// as scratch.
		this.state.lane0 = ( this.state.lane109 & ~this.state.lane0 );
		this.state.lane0 = ( this.state.lane131 ^ this.state.lane0 );
		this.state.lane0 = ( this.state.lane62 & ~this.state.lane0 );
		this.state.lane0 = ( this.state.lane71 ^ this.state.lane0 );
		this.state.lane129 = ( this.state.lane0 ^ this.state.lane129 );
		this.state.lane167 = ( this.state.lane129 ^ this.state.lane167 );
		this.state.lane167 |= this.state.lane19;
		this.state.lane0 = ( this.state.lane154 & this.state.lane129 );
		this.state.lane71 = ( this.state.lane161 & this.state.lane129 );
		// lane71 is lane161 & lane129, so this gives lane62 = lane129 & ~lane161. lane62's
		// incoming value was read by several steps above, starting with the very first one, and
		// all of them must stay before this overwrite.
		this.state.lane62 = ( this.state.lane129 & ~this.state.lane71 );
		// The AND-NOT-then-XOR gives lane131 = lane154 | lane62. The same shape below gives lane62
		// = lane154 | lane71, before lane19 is cleared from it.
		this.state.lane131 = ( this.state.lane154 & ~this.state.lane62 );
		this.state.lane131 = ( this.state.lane62 ^ this.state.lane131 );
		this.state.lane131 |= this.state.lane19;
		this.state.lane62 = ( this.state.lane154 & ~this.state.lane71 );
		this.state.lane62 = ( this.state.lane71 ^ this.state.lane62 );
		this.state.lane62 &= ~this.state.lane19;
		this.state.lane109 = ( this.state.lane19 & ~this.state.lane71 );
		this.state.lane107 = ( this.state.lane154 & ~this.state.lane71 );
		this.state.lane16 = ( this.state.lane19 & this.state.lane71 );
		this.state.lane155 = ( this.state.lane154 & ~this.state.lane71 );
		this.state.lane58 = ( this.state.lane154 & this.state.lane71 );
		this.state.lane58 = ( this.state.lane129 ^ this.state.lane58 );
		this.state.lane102 = ( this.state.lane58 ^ this.state.lane102 );
		this.state.lane102 = ( this.state.lane117 & this.state.lane102 );
		this.state.lane62 = ( this.state.lane58 ^ this.state.lane62 );
		// lane48 equals the value lane62 held right after its overwrite above, lane129 & ~lane161.
		// The next two steps turn it into lane94 = lane48 & ~lane154.
		this.state.lane48 = ( this.state.lane129 & ~this.state.lane161 );
		this.state.lane94 = ( this.state.lane154 & this.state.lane48 );
		this.state.lane94 = ( this.state.lane48 ^ this.state.lane94 );
		this.state.lane109 = ( this.state.lane94 ^ this.state.lane109 );
		this.state.lane109 = ( this.state.lane117 & ~this.state.lane109 );
		this.state.lane94 &= ~this.state.lane19;
		this.state.lane103 = ( this.state.lane154 & this.state.lane48 );
		this.state.lane103 = ( this.state.lane161 ^ this.state.lane103 );
		this.state.lane128 = ( this.state.lane103 ^ this.state.lane128 );
		this.state.lane128 = ( this.state.lane117 & ~this.state.lane128 );
		this.state.lane128 = ( this.state.lane94 ^ this.state.lane128 );
		this.state.lane128 = ( this.state.lane75 & ~this.state.lane128 );
		this.state.lane0 = ( this.state.lane48 ^ this.state.lane0 );
		this.state.lane167 = ( this.state.lane0 ^ this.state.lane167 );
		this.state.lane167 = ( this.state.lane117 & ~this.state.lane167 );
		this.state.lane0 = ( this.state.lane154 & this.state.lane48 );
		this.state.lane0 = ( this.state.lane71 ^ this.state.lane0 );
		this.state.lane16 = ( this.state.lane0 ^ this.state.lane16 );
		this.state.lane16 = ( this.state.lane117 & ~this.state.lane16 );
		this.state.lane16 = ( this.state.lane62 ^ this.state.lane16 );
		this.state.lane62 = ( this.state.lane19 & ~this.state.lane0 );
		this.state.lane62 = ( this.state.lane58 ^ this.state.lane62 );
		this.state.lane167 = ( this.state.lane62 ^ this.state.lane167 );
		this.state.lane167 = ( this.state.lane75 & this.state.lane167 );
		this.state.lane62 = ( this.state.lane129 & ~this.state.lane19 );
		this.state.lane58 = ( this.state.lane161 ^ this.state.lane129 );
		this.state.lane71 = ( this.state.lane154 & ~this.state.lane58 );
		this.state.lane94 = ( this.state.lane58 ^ this.state.lane154 );
		this.state.lane131 = ( this.state.lane94 ^ this.state.lane131 );
		this.state.lane94 = ( this.state.lane154 & ~this.state.lane58 );
		this.state.lane94 = ( this.state.lane48 ^ this.state.lane94 );
		this.state.lane94 ^= this.state.lane19;
		this.state.lane107 = ( this.state.lane58 ^ this.state.lane107 );
		this.state.lane160 = ( this.state.lane107 ^ this.state.lane160 );
		this.state.lane102 = ( this.state.lane160 ^ this.state.lane102 );
		this.state.lane102 = ( this.state.lane75 & ~this.state.lane102 );
		this.state.lane160 = ( this.state.lane19 & ~this.state.lane129 );
		this.state.lane160 = ( this.state.lane0 ^ this.state.lane160 );
		this.state.lane160 = ( this.state.lane117 & this.state.lane160 );
		this.state.lane0 = ( this.state.lane129 | this.state.lane161 );
		this.state.lane155 = ( this.state.lane0 ^ this.state.lane155 );
		this.state.lane62 = ( this.state.lane155 ^ this.state.lane62 );
		this.state.lane160 = ( this.state.lane62 ^ this.state.lane160 );
		this.state.lane167 = ( this.state.lane160 ^ this.state.lane167 );
		// lane24 takes in the lane167 result. The rest of the method largely works on the new
		// lane24 together with lane86, lane2, lane135, lane149 and lane159.
		this.state.lane24 = ( this.state.lane167 ^ this.state.lane24 );
		// These steps give lane24 & lane86 and then OR in lane76. With lane24 = 1 and lane86 = 1,
		// the AND-NOT is 0 and the XOR with lane24 gives 1.
		this.state.lane167 = ( this.state.lane24 & ~this.state.lane86 );
		this.state.lane167 = ( this.state.lane24 ^ this.state.lane167 );
		this.state.lane167 = ( this.state.lane76 | this.state.lane167 );
		this.state.lane160 = ( this.state.lane24 ^ this.state.lane2 );
		this.state.lane62 = ( this.state.lane135 & this.state.lane160 );
		this.state.lane62 = ( this.state.lane2 ^ this.state.lane62 );
		this.state.lane155 = ( this.state.lane160 ^ this.state.lane135 );
		this.state.lane107 = ( this.state.lane149 | this.state.lane160 );
		this.state.lane58 = ( this.state.lane135 & this.state.lane160 );
		this.state.lane48 = ( this.state.lane135 & this.state.lane24 );
		this.state.lane103 = ( this.state.lane2 | this.state.lane24 );
		this.state.lane103 = ( this.state.lane135 & ~this.state.lane103 );
		this.state.lane103 &= ~this.state.lane149;
		this.state.lane67 = ( this.state.lane24 & this.state.lane2 );
		// lane135 & lane67, XORed with lane67, reduces to lane67 & ~lane135, where lane67 = lane24
		// & lane2 from the step above.
		this.state.lane130 = ( this.state.lane135 & this.state.lane67 );
		this.state.lane130 = ( this.state.lane67 ^ this.state.lane130 );
		this.state.lane107 = ( this.state.lane130 ^ this.state.lane107 );
		this.state.lane107 = ( this.state.lane40 & ~this.state.lane107 );
		this.state.lane107 = ( this.state.lane32 | this.state.lane107 );
		this.state.lane130 &= ~this.state.lane149;
		this.state.lane158 = ( this.state.lane149 | this.state.lane67 );
		this.state.lane158 = ( this.state.lane155 ^ this.state.lane158 );
		this.state.lane67 &= ~this.state.lane149;
		this.state.lane67 = ( this.state.lane62 ^ this.state.lane67 );
		this.state.lane67 = ( this.state.lane40 & ~this.state.lane67 );
		this.state.lane155 = ( this.state.lane24 & ~this.state.lane159 );
		this.state.lane153 = ( this.state.lane155 ^ this.state.lane86 );
		this.state.lane153 &= ~this.state.lane76;
		// The OR-then-XOR leaves lane28 = lane86 & ~lane155 before it is folded into lane153.
		this.state.lane28 = ( this.state.lane86 | this.state.lane155 );
		this.state.lane28 = ( this.state.lane155 ^ this.state.lane28 );
		this.state.lane153 = ( this.state.lane28 ^ this.state.lane153 );
		this.state.lane28 = ( this.state.lane155 & ~this.state.lane86 );
		this.state.lane81 = ( this.state.lane159 | this.state.lane155 );
		this.state.lane64 = ( this.state.lane81 & ~this.state.lane86 );
		this.state.lane18 = ( this.state.lane81 ^ this.state.lane86 );
		this.state.lane119 = ( this.state.lane76 | this.state.lane18 );
		this.state.lane119 = ( this.state.lane64 ^ this.state.lane119 );
		this.state.lane119 &= ~this.state.lane32;
		this.state.lane81 &= ~this.state.lane86;
		this.state.lane140 = ( this.state.lane24 & ~this.state.lane86 );
		this.state.lane95 = ( this.state.lane86 | this.state.lane24 );
		this.state.lane97 = ( this.state.lane24 & ~this.state.lane86 );
		this.state.lane74 = ( this.state.lane2 & ~this.state.lane24 );
		this.state.lane103 = ( this.state.lane74 ^ this.state.lane103 );
		this.state.lane67 = ( this.state.lane103 ^ this.state.lane67 );
		this.state.lane67 &= ~this.state.lane32;
		this.state.lane103 = ( this.state.lane135 & this.state.lane74 );
		this.state.lane103 &= ~this.state.lane149;
		this.state.lane120 = ( this.state.lane149 & this.state.lane74 );
		// lane74 holds lane2 & ~lane24, so lane2 & ~lane74 gives lane2 & lane24. For lane2 = 1 and
		// lane24 = 1, lane74 is 0 and the result is 1.
		this.state.lane74 = ( this.state.lane2 & ~this.state.lane74 );
		this.state.lane58 = ( this.state.lane74 ^ this.state.lane58 );
		this.state.lane25 = ( this.state.lane135 & ~this.state.lane74 );
		this.state.lane25 = ( this.state.lane160 ^ this.state.lane25 );
		this.state.lane25 = ( this.state.lane149 | this.state.lane25 );
		this.state.lane48 = ( this.state.lane74 ^ this.state.lane48 );
		this.state.lane74 = ( this.state.lane135 & ~this.state.lane24 );
		this.state.lane130 = ( this.state.lane74 ^ this.state.lane130 );
		this.state.lane130 = ( this.state.lane40 & ~this.state.lane130 );
		this.state.lane130 = ( this.state.lane158 ^ this.state.lane130 );
		this.state.lane67 = ( this.state.lane130 ^ this.state.lane67 );
		// lane67 takes in lane19 and becomes the value that the next stretch pairs with lane123.
		this.state.lane67 ^= this.state.lane19;
		this.state.lane130 = ( this.state.lane67 & ~this.state.lane123 );
		// lane158 becomes lane123 & ~lane67 and lane136 becomes lane67 | lane123. Both lane74 and
		// lane171 get lane67 & lane123; lane171 is later XORed with lane93.
		this.state.lane158 = ( this.state.lane67 & this.state.lane123 );
		this.state.lane158 = ( this.state.lane123 ^ this.state.lane158 );
		this.state.lane74 = ( this.state.lane67 & this.state.lane123 );
		this.state.lane136 = ( this.state.lane67 & ~this.state.lane123 );
		this.state.lane136 = ( this.state.lane123 ^ this.state.lane136 );
		this.state.lane171 = ( this.state.lane67 & this.state.lane123 );
		this.state.lane83 = ( this.state.lane24 ^ this.state.lane159 );
		this.state.lane97 = ( this.state.lane83 ^ this.state.lane97 );
		this.state.lane170 = ( this.state.lane97 & ~this.state.lane76 );
		this.state.lane170 = ( this.state.lane32 | this.state.lane170 );
		this.state.lane83 ^= this.state.lane86;
		this.state.lane49 = ( this.state.lane83 ^ this.state.lane49 );
		this.state.lane83 = ( this.state.lane159 & ~this.state.lane24 );
		this.state.lane168 = ( this.state.lane86 | this.state.lane83 );
		this.state.lane93 = ( this.state.lane168 ^ this.state.lane93 );
		// lane93 & ~lane32, XORed with lane93, gives lane93 & lane32. The next step keeps only the
		// bits of lane164 that lie outside it.
		this.state.lane168 = ( this.state.lane93 & ~this.state.lane32 );
		this.state.lane168 = ( this.state.lane93 ^ this.state.lane168 );
		this.state.lane168 = ( this.state.lane164 & ~this.state.lane168 );
		this.state.lane140 = ( this.state.lane83 ^ this.state.lane140 );
		this.state.lane167 = ( this.state.lane140 ^ this.state.lane167 );
		this.state.lane167 = ( this.state.lane32 | this.state.lane167 );
		this.state.lane167 = ( this.state.lane49 ^ this.state.lane167 );
		this.state.lane168 = ( this.state.lane167 ^ this.state.lane168 );
		// lane41 takes in lane168. Its earlier value was the one used as a common mask near the
		// top of the method.
		this.state.lane41 = ( this.state.lane168 ^ this.state.lane41 );
		this.state.lane140 = ( this.state.lane76 & ~this.state.lane140 );
		this.state.lane140 = ( this.state.lane32 | this.state.lane140 );
		this.state.lane81 = ( this.state.lane83 ^ this.state.lane81 );
		this.state.lane168 = ( this.state.lane83 ^ this.state.lane86 );
		this.state.lane168 = ( this.state.lane76 & ~this.state.lane168 );
		this.state.lane168 = ( this.state.lane97 ^ this.state.lane168 );
		this.state.lane140 = ( this.state.lane168 ^ this.state.lane140 );
		this.state.lane28 = ( this.state.lane83 ^ this.state.lane28 );
		this.state.lane98 = ( this.state.lane28 ^ this.state.lane98 );
		this.state.lane170 = ( this.state.lane98 ^ this.state.lane170 );
		this.state.lane83 = ( this.state.lane159 & ~this.state.lane83 );
		this.state.lane1 = ( this.state.lane83 ^ this.state.lane1 );
		this.state.lane1 = ( this.state.lane76 & this.state.lane1 );
		this.state.lane1 = ( this.state.lane64 ^ this.state.lane1 );
		this.state.lane119 = ( this.state.lane1 ^ this.state.lane119 );
		this.state.lane119 &= ~this.state.lane164;
		this.state.lane119 = ( this.state.lane140 ^ this.state.lane119 );
		// lane154 is updated here, after all the steps above that read its earlier value. The
		// steps that follow read this new value.
		this.state.lane154 = ( this.state.lane119 ^ this.state.lane154 );
		this.state.lane119 = ( this.state.lane123 & ~this.state.lane154 );
		this.state.lane74 = ( this.state.lane119 ^ this.state.lane74 );
		this.state.lane119 = ( this.state.lane154 ^ this.state.lane123 );
		// lane1, lane64 and lane98 all start from lane67 & lane119, where lane119 = lane154 ^
		// lane123. They differ only in what is XORed in afterwards: lane154, lane123, and for
		// lane98, lane176 further down.
		this.state.lane1 = ( this.state.lane67 & this.state.lane119 );
		this.state.lane1 = ( this.state.lane154 ^ this.state.lane1 );
		this.state.lane64 = ( this.state.lane67 & this.state.lane119 );
		this.state.lane64 = ( this.state.lane123 ^ this.state.lane64 );
		this.state.lane98 = ( this.state.lane67 & this.state.lane119 );
		this.state.lane28 = ( this.state.lane33 & ~this.state.lane154 );
		this.state.lane168 = ( this.state.lane154 & this.state.lane123 );
		this.state.lane97 = ( this.state.lane67 & ~this.state.lane168 );
		// lane168 is lane154 & lane123, so lane123 & ~lane168 equals lane123 & ~lane154. lane167
		// therefore becomes lane67 & ~(lane123 & ~lane154) before lane176 is XORed in.
		this.state.lane167 = ( this.state.lane123 & ~this.state.lane168 );
		this.state.lane167 = ( this.state.lane67 & ~this.state.lane167 );
		this.state.lane49 = ( this.state.lane33 & this.state.lane154 );
		this.state.lane93 = ( this.state.lane154 | this.state.lane123 );
		this.state.lane60 = ( this.state.lane67 & this.state.lane93 );
		this.state.lane60 = ( this.state.lane119 ^ this.state.lane60 );
		this.state.lane171 = ( this.state.lane93 ^ this.state.lane171 );
		this.state.lane6 = ( this.state.lane67 & ~this.state.lane93 );
		this.state.lane172 = ( this.state.lane67 & this.state.lane93 );
		this.state.lane172 = ( this.state.lane123 ^ this.state.lane172 );
		this.state.lane173 = ( this.state.lane93 ^ this.state.lane67 );
		this.state.lane97 = ( this.state.lane93 ^ this.state.lane97 );
		this.state.lane174 = ( this.state.lane93 & ~this.state.lane123 );
		this.state.lane174 = ( this.state.lane67 & ~this.state.lane174 );
		this.state.lane175 = ( this.state.lane67 & ~this.state.lane93 );
		this.state.lane175 = ( this.state.lane154 ^ this.state.lane175 );
		this.state.lane176 = ( this.state.lane154 & ~this.state.lane123 );
		this.state.lane98 = ( this.state.lane176 ^ this.state.lane98 );
		// lane177 and lane176 both take lane67 & lane176. lane177 must be assigned first, since
		// lane176 is then overwritten and XORed with lane93.
		this.state.lane177 = ( this.state.lane67 & this.state.lane176 );
		this.state.lane167 = ( this.state.lane176 ^ this.state.lane167 );
		this.state.lane176 = ( this.state.lane67 & this.state.lane176 );
		this.state.lane176 = ( this.state.lane93 ^ this.state.lane176 );
		this.state.lane95 = ( this.state.lane83 ^ this.state.lane95 );
		this.state.lane83 = ( this.state.lane95 & ~this.state.lane76 );
		this.state.lane83 = ( this.state.lane81 ^ this.state.lane83 );
		this.state.lane83 = ( this.state.lane32 | this.state.lane83 );
		this.state.lane95 &= ~this.state.lane76;
		this.state.lane95 = ( this.state.lane86 ^ this.state.lane95 );
		this.state.lane95 = ( this.state.lane32 | this.state.lane95 );
		this.state.lane95 = ( this.state.lane153 ^ this.state.lane95 );
		this.state.lane95 = ( this.state.lane164 & this.state.lane95 );
		this.state.lane95 = ( this.state.lane170 ^ this.state.lane95 );
		// lane84 takes in the lane95 result. lane84's earlier value was read at the top of the
		// method.
		this.state.lane84 = ( this.state.lane95 ^ this.state.lane84 );
		this.state.lane95 = ( this.state.lane24 & ~this.state.lane2 );
		// lane135 & lane95, XORed with lane95, reduces to lane95 & ~lane135, where lane95 = lane24
		// & ~lane2.
		this.state.lane170 = ( this.state.lane135 & this.state.lane95 );
		this.state.lane170 = ( this.state.lane95 ^ this.state.lane170 );
		this.state.lane153 = ( this.state.lane40 & ~this.state.lane170 );
		this.state.lane81 = ( this.state.lane149 | this.state.lane95 );
		this.state.lane81 = ( this.state.lane48 ^ this.state.lane81 );
		this.state.lane81 = ( this.state.lane40 & this.state.lane81 );
		this.state.lane81 = ( this.state.lane170 ^ this.state.lane81 );
		this.state.lane81 = ( this.state.lane32 | this.state.lane81 );
		this.state.lane170 = ( this.state.lane135 & ~this.state.lane95 );
		this.state.lane48 = ( this.state.lane2 | this.state.lane95 );
		this.state.lane178 = ( this.state.lane48 ^ this.state.lane135 );
		this.state.lane103 = ( this.state.lane178 ^ this.state.lane103 );
		this.state.lane103 = ( this.state.lane40 & this.state.lane103 );
		this.state.lane170 = ( this.state.lane48 ^ this.state.lane170 );
		this.state.lane170 &= ~this.state.lane149;
		this.state.lane170 = ( this.state.lane58 ^ this.state.lane170 );
		this.state.lane77 = ( this.state.lane48 ^ this.state.lane77 );
		// The AND-NOT-then-XOR gives lane135 | lane95, which is then masked by lane149.
		this.state.lane48 = ( this.state.lane135 & ~this.state.lane95 );
		this.state.lane48 = ( this.state.lane95 ^ this.state.lane48 );
		this.state.lane48 &= this.state.lane149;
		this.state.lane48 = ( this.state.lane160 ^ this.state.lane48 );
		this.state.lane153 = ( this.state.lane48 ^ this.state.lane153 );
		this.state.lane81 = ( this.state.lane153 ^ this.state.lane81 );
		// lane15 takes in the lane81 result. lane15 served as a mask in the middle of the method
		// and is assigned only here.
		this.state.lane15 = ( this.state.lane81 ^ this.state.lane15 );
		// lane81 is rebuilt as scratch once more. When the method returns, it holds lane18 ^
		// (lane76 | (lane155 ^ (lane24 & ~lane86))).
		this.state.lane81 = ( this.state.lane24 & ~this.state.lane86 );
		this.state.lane81 = ( this.state.lane155 ^ this.state.lane81 );
		this.state.lane81 = ( this.state.lane76 | this.state.lane81 );
		this.state.lane81 = ( this.state.lane18 ^ this.state.lane81 );
	}
}
