/*
 * Applies one fixed round of bitwise mixing to the fields of a LaneState object that StateMixer
 * holds by reference. Each apply call rewrites many of those fields in one long straight-line
 * sequence. Every step is an AND, OR, XOR or AND-with-complement of fields, with no shifts, so bit
 * k of each result depends only on bit k of the fields it reads, and all bit positions run through
 * the same boolean circuit at once. Fields serve in turn as inputs, scratch values and targets,
 * and results are often XORed into a field rather than assigned, so that field keeps its earlier
 * bits mixed in. The statements therefore have to stay in their exact order.
 */
package unnamed;

/**
 * Holds no state of its own besides the LaneState reference. Two mixers built on the same
 * LaneState change the same fields, and a call on either continues from whatever the other left.
 */
final class StateMixer 
	implements StateTransform
{
	/**
	 * The object whose fields apply reads and overwrites. It is assigned once and never replaced,
	 * so every call works on the same object.
	 */
	private final LaneState state;

	/**
	 * Stores the given reference without checking it. With null, construction succeeds but the
	 * first field access in apply throws NullPointerException. The caller keeps sharing the
	 * object, so its fields change whenever apply runs.
	 */
	StateMixer(LaneState state) {
			this.state = state;
	}

	/**
	 * Runs the whole mixing sequence once, in place, and returns nothing; the result is the new
	 * contents of the LaneState fields. Each statement sees whatever the most recent statement
	 * above it left in a field, so moving a line past another line that writes or reads the same
	 * field changes the output. Only bitwise operators are used, so nothing can overflow and there
	 * is no branching; the same fixed sequence of operations runs for every input.
	 */
	@Override
	public final void apply(byte[] data, byte[] extendedData) {
			// These two steps fold W into cg and the result into E, so E ends up XORed with both
			// the old cg and the old W. For one bit with cg=1, W=1 and E=0, cg becomes 0 and E
			// stays 0. cg is overwritten just below, so this value of cg survives only inside E.
			this.state.cg ^= this.state.W;
			this.state.E ^= this.state.cg;

			// cg and ap receive the same value E & U, and aX and bB the same value E & ~U, all
			// computed from the E updated above. Each copy is later changed by a different update
			// further down, which is why they are kept in separate fields.
			this.state.cg = this.state.E & this.state.U;
			this.state.ap = this.state.E & this.state.U;
			this.state.aX = this.state.E & ~(this.state.U);
			this.state.bB = this.state.E & ~(this.state.U);

			// bh = aS & bl is kept, and ba starts as bh & bE, then passes through a chain of XOR,
			// AND-NOT and OR steps with aY, j, bm, al and W. These reads of aY, bm and W must stay
			// above the lines that overwrite them.
			this.state.bh = this.state.aS & this.state.bl;
			this.state.ba = this.state.bh & this.state.bE;

			this.state.ba ^= this.state.aY;
			this.state.ba &= ~(this.state.j);
			this.state.ba ^= this.state.bm;
			this.state.ba |= this.state.al;
			this.state.ba ^= this.state.W;

			// A is updated by XOR rather than assignment, so it keeps its previous bits. ba is
			// then reused as scratch for A & e, which discards the chain result already folded
			// into A.
			this.state.A ^= this.state.ba;
			this.state.ba = this.state.A & this.state.e;

			// W is rewritten as A ^ e, the bits where the two differ. The old W has already been
			// consumed above, so this is the first point where it can change.
			this.state.W = this.state.A ^ this.state.e;
			this.state.bm = this.state.I | this.state.W;

			this.state.aY = this.state.e | this.state.A;
			this.state.bv = this.state.A & ~(this.state.e);
			this.state.bN = this.state.e | this.state.bv;
			this.state.aC = this.state.e & ~(this.state.A);
			this.state.cf = this.state.I | this.state.aC;
			this.state.ag = this.state.e & ~(this.state.aC);
			this.state.bw = this.state.I | this.state.ag;

			// A chain of XOR updates: bQ absorbs bh, bS absorbs the new bQ, and bc absorbs the new
			// bS. The net effect is that bc gains the XOR of bh and the old bQ and bS.
			this.state.bQ = this.state.bh ^ this.state.bQ;
			this.state.bS = this.state.bQ ^ this.state.bS;
			this.state.bc = this.state.bS ^ this.state.bc;

			// bh is cleared where aL is set and then XORed with l. l is rebuilt as cb ^ (bE & ~bh)
			// and cascades by XOR through aT and am into m, so m gains the new l XORed with the
			// old aT and am.
			this.state.bh &= ~(this.state.aL);
			this.state.bh = this.state.l ^ this.state.bh;
			this.state.l = this.state.bE & ~(this.state.bh);
			this.state.l = this.state.cb ^ this.state.l;
			this.state.aT = this.state.l ^ this.state.aT;
			this.state.am = this.state.aT ^ this.state.am;
			this.state.m = this.state.am ^ this.state.m;

			// bV is combined with the new bh, ORed with al and XORed with bc, and the result goes
			// into O. bc must already hold the chained value built above when this runs.
			this.state.bV = this.state.bh ^ this.state.bV;
			this.state.bV |= this.state.al;
			this.state.bV = this.state.bc ^ this.state.bV;
			this.state.O = this.state.bV ^ this.state.O;
			// Once O is updated, bV and bc both get bF & O, and bh and am both get bF & ~O, which
			// splits bF by the new O. Each pair diverges only through later updates.
			this.state.bV = this.state.bF & this.state.O;
			this.state.bc = this.state.bF & this.state.O;
			this.state.bh = this.state.bF & ~(this.state.O);
			this.state.am = this.state.bF & ~(this.state.O);
			// bX absorbs av and is XORed into B. B is reused as scratch soon after, so this value
			// reaches only the bW step below.
			this.state.bX = this.state.av ^ this.state.bX;
			this.state.B = this.state.bX ^ this.state.B;

			// These two steps leave g = g & ~S: the OR sets every bit of S and the XOR clears
			// those bits again. For g=1100 and S=1010, g | S = 1110, and XOR with S gives 0100.
			this.state.g |= this.state.S;
			this.state.g = this.state.S ^ this.state.g;
			// aK and bW chain the new g by XOR. bW is then cleared where K is set, mixed with B
			// and folded into x, which most of the following steps split against.
			this.state.aK = this.state.g ^ this.state.aK;
			this.state.bW = this.state.aK ^ this.state.bW;
			this.state.bW &= ~(this.state.K);
			this.state.bW = this.state.B ^ this.state.bW;
			this.state.x = this.state.bW ^ this.state.x;
			// bW is reused: after x changes it becomes F ^ (x & bk). From here on, x is split
			// against one field at a time (aj, aZ, bf, F, au), and the result is usually combined
			// with h.
			this.state.bW = this.state.x & this.state.bk;
			this.state.bW = this.state.F ^ this.state.bW;

			// B = aj ^ (x & aj) reduces to aj & ~x. It is then cleared where h is set, XORed with
			// aZ and ORed with p. For aj=1 and x=1 the first pair yields 0; for aj=1 and x=0 it
			// yields 1.
			this.state.B = this.state.x & this.state.aj;
			this.state.B = this.state.aj ^ this.state.B;
			this.state.B &= ~(this.state.h);
			this.state.B = this.state.aZ ^ this.state.B;
			this.state.B = this.state.p | this.state.B;
			// aK = ci ^ (x & aZ). The previous aK was already folded into bW above, so it can be
			// reused here.
			this.state.aK = this.state.x & this.state.aZ;
			this.state.aK = this.state.ci ^ this.state.aK;
			// bX = bf ^ (x & bf), which is bf & ~x. It is XORed with h and then into B, which
			// completes the B that the bO step reads further down.
			this.state.bX = this.state.x & this.state.bf;
			this.state.bX = this.state.bf ^ this.state.bX;
			this.state.bX ^= this.state.h;
			this.state.B = this.state.bX ^ this.state.B;

			// bX = (x & ~aZ) ^ au ^ h is folded into bJ. bX is then rebuilt as aZ ^ (x & ~F), a
			// value that stays untouched until the ar steps further down read it.
			this.state.bX = this.state.x & ~(this.state.aZ);
			this.state.bX = this.state.au ^ this.state.bX;
			this.state.bX ^= this.state.h;
			this.state.bJ = this.state.bX ^ this.state.bJ;
			this.state.bX = this.state.x & ~(this.state.F);
			this.state.bX = this.state.aZ ^ this.state.bX;

			// av = ci ^ (x & ~aj) is held for the ci and ar updates further down. aT starts as C ^
			// (x & ~au).
			this.state.av = this.state.x & ~(this.state.aj);
			this.state.av = this.state.ci ^ this.state.av;
			this.state.aT = this.state.x & ~(this.state.au);
			this.state.aT = this.state.C ^ this.state.aT;

			// aT is masked by h and XORed with bk, then folded into bH, which is ORed with N. bH
			// then waits until bL is combined into it just before Y is updated.
			this.state.aT = this.state.h & this.state.aT;
			this.state.aT = this.state.bk ^ this.state.aT;
			this.state.bH = this.state.aT ^ this.state.bH;
			this.state.bH |= this.state.N;

			// aT is rebuilt as au ^ (x & aj), cleared where h is set and XORed with aK. The result
			// feeds aD, which is cleared where N is set, mixed with bJ and folded into bs. Every
			// following block starts from bs, so all steps above that touch bJ or aK must run
			// first.
			this.state.aT = this.state.x & this.state.aj;
			this.state.aT = this.state.au ^ this.state.aT;
			this.state.aT &= ~(this.state.h);
			this.state.aT = this.state.aK ^ this.state.aT;
			this.state.aD = this.state.aT ^ this.state.aD;
			this.state.aD &= ~(this.state.N);
			this.state.aD = this.state.bJ ^ this.state.aD;
			this.state.bs = this.state.aD ^ this.state.bs;

			// The new bs is split against ae, be, s and u into many masks. aT and aK both get ae &
			// be & ~bs, and they diverge later through different XORs.
			this.state.aD = this.state.ae & ~(this.state.bs);
			this.state.bJ = this.state.be & ~(this.state.bs);
			this.state.aT = this.state.ae & this.state.bJ;
			this.state.aK = this.state.ae & this.state.bJ;

			// bq absorbs bs & ~be. bk becomes be ^ (ae & bs & ~be); the ANDed part is zero
			// wherever be is set, so this equals be | (ae & bs).
			this.state.au = this.state.s & ~(this.state.bs);
			this.state.bk = this.state.bs & ~(this.state.be);
			this.state.bq = this.state.bk ^ this.state.bq;
			this.state.bk = this.state.ae & this.state.bk;
			this.state.bk = this.state.be ^ this.state.bk;

			// l is reused as the scratch value bs ^ be, from which cb, bS, aK, bQ, bo and bJ are
			// derived. For example, bQ = l ^ (ae & l) reduces to l & ~ae.
			this.state.C = this.state.bs & this.state.u;
			this.state.l = this.state.bs ^ this.state.be;
			this.state.cb = this.state.l ^ this.state.ae;
			this.state.bS = this.state.ae & this.state.l;
			this.state.bS = this.state.bs ^ this.state.bS;
			this.state.aK = this.state.l ^ this.state.aK;
			this.state.bQ = this.state.ae & this.state.l;
			this.state.bQ = this.state.l ^ this.state.bQ;
			this.state.bo = this.state.ae & ~(this.state.l);
			// bn = bJ ^ (ae & bs) reads bJ while it still holds be & ~bs, and only afterwards is
			// bJ rewritten as l ^ (ae & bs). Swapping these lines would change bn.
			this.state.bn = this.state.ae & this.state.bs;
			this.state.bn = this.state.bJ ^ this.state.bn;
			this.state.bJ = this.state.ae & this.state.bs;
			this.state.bJ = this.state.l ^ this.state.bJ;

			// aW = be | bs feeds bo and aT. aw first becomes aW & ~be, which is bs & ~be, then ae
			// & ~aw, and is finally XORed with l.
			this.state.aW = this.state.be | this.state.bs;
			this.state.bo = this.state.aW ^ this.state.bo;
			this.state.aT = this.state.aW ^ this.state.aT;
			this.state.aw = this.state.aW & ~(this.state.be);
			this.state.aw = this.state.ae & ~(this.state.aw);
			this.state.aw = this.state.l ^ this.state.aw;

			// l now takes bs & s, which ends its role as bs ^ be. cb, bS, aK, bQ, bo, bJ and aw
			// have all been taken from the earlier value by this point.
			this.state.l = this.state.bs & this.state.s;
			this.state.aQ = this.state.ae & this.state.bs;
			// ao = bs & be. aJ = ao ^ (ae & ~ao) equals ae | ao, because the two XOR operands
			// never share a set bit. by = be & ~ao is folded into aD, and z = bs ^ (ae & ao)
			// clears the bits of bs where ae and be are both set.
			this.state.ao = this.state.bs & this.state.be;
			this.state.aJ = this.state.ae & ~(this.state.ao);
			this.state.aJ = this.state.ao ^ this.state.aJ;
			this.state.by = this.state.be & ~(this.state.ao);
			this.state.aD = this.state.by ^ this.state.aD;
			this.state.aR = this.state.ae & this.state.ao;
			this.state.z = this.state.ae & this.state.ao;
			this.state.z = this.state.bs ^ this.state.z;

			// ay = aZ ^ (x & ~bf), where bf and aZ still hold the values apply started with. ci
			// then absorbs x.
			this.state.ay = this.state.x & ~(this.state.bf);
			this.state.ay = this.state.aZ ^ this.state.ay;
			this.state.ci ^= this.state.x;

			// ar and bW both start from ci | h. ar is XORed with bW, which still holds F ^ (x &
			// bk), before bW is overwritten on the next line, so ar has to be built first.
			this.state.ar = this.state.ci | this.state.h;
			this.state.ar = this.state.bW ^ this.state.ar;
			this.state.bW = this.state.ci | this.state.h;
			this.state.bW = this.state.ay ^ this.state.bW;
			this.state.bW = this.state.p | this.state.bW;
			// ci is cleared where h is set, XORed with av, ORed with p and XORed with ar. This
			// gives the ci that is combined with bW below.
			this.state.ci &= ~(this.state.h);
			this.state.ci = this.state.av ^ this.state.ci;
			this.state.ci = this.state.p | this.state.ci;
			this.state.ci = this.state.ar ^ this.state.ci;

			// ar becomes bX ^ ((bf ^ (x & ~aZ)) & ~h). bW absorbs it, drops the bits of N and
			// takes ci, and the result is XORed into ac.
			this.state.ar = this.state.x & ~(this.state.aZ);
			this.state.ar = this.state.bf ^ this.state.ar;
			this.state.ar &= ~(this.state.h);
			this.state.ar = this.state.bX ^ this.state.ar;
			this.state.bW = this.state.ar ^ this.state.bW;
			this.state.bW &= ~(this.state.N);
			this.state.bW = this.state.ci ^ this.state.bW;
			this.state.ac = this.state.bW ^ this.state.ac;
			// bW and ci are reset from the new ac as ac | E and ac & ~U. Both values are kept
			// unchanged for steps much further down.
			this.state.bW = this.state.ac | this.state.E;
			this.state.ci = this.state.ac & ~(this.state.U);
			// ar is rebuilt as av ^ (x & ~aZ & ~h) and folded into bL and then into bH, which
			// still carries the value ORed with N above. Y then absorbs bH.
			this.state.ar = this.state.x & ~(this.state.aZ);
			this.state.ar &= ~(this.state.h);
			this.state.ar = this.state.av ^ this.state.ar;
			this.state.bL = this.state.ar ^ this.state.bL;
			this.state.bH = this.state.bL ^ this.state.bH;

			this.state.Y = this.state.bH ^ this.state.Y;
			this.state.bH = this.state.Y | this.state.A;
			this.state.bH = this.state.bN ^ this.state.bH;
			this.state.bL = this.state.I & ~(this.state.bH);
			this.state.bH &= ~(this.state.I);

			// From here to the W update, the new Y is combined with the masks derived from A and e
			// (bv, ba, aY, ag, bN, aC, W), and most results are then split by I. Each mask is read
			// before the line that overwrites it; ag, aY and bv, for example, are read several
			// times before being rewritten.
			this.state.ar = this.state.bv & ~(this.state.Y);
			this.state.ar = this.state.ba ^ this.state.ar;
			this.state.ar &= ~(this.state.I);
			this.state.ar = this.state.Y ^ this.state.ar;

			// av = I & (ag ^ (Y | aY)).
			this.state.av = this.state.Y | this.state.aY;
			this.state.av = this.state.ag ^ this.state.av;
			this.state.av = this.state.I & this.state.av;

			// bX = e ^ (e & ~Y) reduces to e & Y and is folded into bm. e & ~Y is then taken again
			// and XORed with W to update bw and, below, av.
			this.state.bX = this.state.e & ~(this.state.Y);
			this.state.bX = this.state.e ^ this.state.bX;
			this.state.bm = this.state.bX ^ this.state.bm;
			this.state.bX = this.state.e & ~(this.state.Y);
			this.state.bX = this.state.W ^ this.state.bX;
			this.state.bw = this.state.bX ^ this.state.bw;

			this.state.av = this.state.bX ^ this.state.av;
			// bX is rewritten again as (aY ^ (Y | W)) & ~I. It still sees the older aY, because aY
			// is rewritten only a few lines further down.
			this.state.bX = this.state.Y | this.state.W;
			this.state.bX = this.state.aY ^ this.state.bX;
			this.state.bX &= ~(this.state.I);

			// bf and ay each XOR W with Y ORed with a mask (ag and bv respectively). ay keeps this
			// value until Q has been updated.
			this.state.bf = this.state.Y | this.state.ag;
			this.state.bf = this.state.W ^ this.state.bf;
			this.state.ay = this.state.Y | this.state.bv;
			this.state.ay = this.state.W ^ this.state.ay;

			// az and ch each combine a Y-masked term with A or ba and are then kept or cleared by
			// I. Both are finished only after Q is updated.
			this.state.az = this.state.bv & ~(this.state.Y);
			this.state.az = this.state.A ^ this.state.az;
			this.state.az &= this.state.I;
			this.state.ch = this.state.bN & ~(this.state.Y);
			this.state.ch = this.state.ba ^ this.state.ch;
			this.state.ch &= ~(this.state.I);

			this.state.ag = this.state.Y | this.state.ag;
			this.state.ag = this.state.A ^ this.state.ag;
			this.state.bL = this.state.ag ^ this.state.bL;
			this.state.ag &= ~(this.state.I);
			this.state.ag = this.state.Y ^ this.state.ag;
			this.state.ba = this.state.Y | this.state.bv;
			this.state.ba = this.state.A ^ this.state.ba;

			// bi takes I & ba before ba is widened to I | ba, so it must come first. ba is then
			// XORed with bf.
			this.state.bi = this.state.I & this.state.ba;
			this.state.ba = this.state.I | this.state.ba;
			this.state.ba = this.state.bf ^ this.state.ba;
			// aY is finally rewritten, after every read of its older value above, as bv ^ (Y |
			// aY). The result feeds bX and bi.
			this.state.aY = this.state.Y | this.state.aY;
			this.state.aY = this.state.bv ^ this.state.aY;

			this.state.bX = this.state.aY ^ this.state.bX;
			this.state.bi = this.state.aY ^ this.state.bi;
			// bv is cleared where Y is set and then enters ch and cf. cf still holds I | aC from
			// the A and e masks.
			this.state.bv &= ~(this.state.Y);
			this.state.ch = this.state.bv ^ this.state.ch;
			this.state.cf = this.state.bv ^ this.state.cf;

			this.state.W &= ~(this.state.Y);
			this.state.W = this.state.bN ^ this.state.W;
			this.state.W &= ~(this.state.I);
			this.state.W = this.state.aC ^ this.state.W;
			this.state.aC &= ~(this.state.Y);
			this.state.bH = this.state.aC ^ this.state.bH;
			// aZ is reduced to x & aZ & ~h, folded into bO, ORed with N and XORed with B. G then
			// absorbs bO, and bO is reused as q & G.
			this.state.aZ = this.state.x & this.state.aZ;
			this.state.aZ &= ~(this.state.h);
			this.state.bO = this.state.aZ ^ this.state.bO;
			this.state.bO = this.state.N | this.state.bO;
			this.state.bO = this.state.B ^ this.state.bO;
			this.state.G = this.state.bO ^ this.state.G;
			this.state.bO = this.state.q & this.state.G;

			// The new G and O are combined with bF, bT, q and i into many masks. B is reused first
			// as G & ~O: aZ takes bF & B, bV absorbs B, and aC and bN both get bT & bV. bv = bV ^
			// (bT & ~bV) equals bV | bT.
			this.state.B = this.state.G & ~(this.state.O);
			this.state.aZ = this.state.bF & this.state.B;
			this.state.bV = this.state.B ^ this.state.bV;
			this.state.aC = this.state.bT & this.state.bV;
			this.state.bN = this.state.bT & this.state.bV;
			this.state.bv = this.state.bT & ~(this.state.bV);
			this.state.bv = this.state.bV ^ this.state.bv;

			// B becomes bF & G & ~O, and aY becomes q & ~G & i. Both values are read further down
			// before they are replaced.
			this.state.B = this.state.bF & this.state.B;
			this.state.aY = this.state.q & ~(this.state.G);
			this.state.aY &= this.state.i;

			// bf = G | O drives several updates; for instance, bU = bf ^ bF is then cleared where
			// bT is set. bh is XORed with bf before it is split into aP, aM and the cleared bh, so
			// those three lines must follow it.
			this.state.bf = this.state.G | this.state.O;
			this.state.bh = this.state.bf ^ this.state.bh;
			this.state.aP = this.state.bT & this.state.bh;
			this.state.aM = this.state.bT & ~(this.state.bh);
			this.state.aM = this.state.bV ^ this.state.aM;
			this.state.bh &= ~(this.state.bT);
			this.state.bV = this.state.bT & ~(this.state.bf);
			this.state.bU = this.state.bF & this.state.bf;
			this.state.bV = this.state.bU ^ this.state.bV;
			this.state.bU = this.state.bf ^ this.state.bF;
			this.state.bU &= ~(this.state.bT);

			// aO is used twice as scratch here. It first holds O ^ (bF & ~bf), which is folded
			// into bN, and then bf & ~O, which builds b = aO ^ bF and, through aZ, updates bh and
			// n.
			this.state.aO = this.state.bF & ~(this.state.bf);
			this.state.aO = this.state.O ^ this.state.aO;
			this.state.bN = this.state.aO ^ this.state.bN;
			this.state.aO = this.state.bf & ~(this.state.O);
			this.state.b = this.state.aO ^ this.state.bF;
			this.state.aA = this.state.bT & ~(this.state.b);
			this.state.b = this.state.bT & this.state.b;
			this.state.aZ = this.state.aO ^ this.state.aZ;
			this.state.bh = this.state.aZ ^ this.state.bh;
			this.state.n = this.state.aZ ^ this.state.n;

			// aO is set a third time, to i & ~(G ^ (q & ~G)), which is i & ~(G | q), and kept for
			// the y steps further down. aI and ck follow from q, G, O and bF.
			this.state.aO = this.state.q & ~(this.state.G);
			this.state.aO = this.state.G ^ this.state.aO;
			this.state.aO = this.state.i & ~(this.state.aO);
			this.state.aI = this.state.q & this.state.G;
			this.state.ck = this.state.O & this.state.G;
			this.state.ck = this.state.bF & this.state.ck;

			// cl = G ^ O is used in several forms: am and bc absorb it, and cm is set to bF & ~cl.
			// bc is then rebuilt as bT & (bf ^ (bF & ~cl)), and bf becomes cl ^ (bF & ~cl), which
			// is cl | bF.
			this.state.cl = this.state.G ^ this.state.O;
			this.state.cm = this.state.bF & ~(this.state.cl);
			this.state.am = this.state.cl ^ this.state.am;
			this.state.am ^= this.state.bT;
			this.state.bc = this.state.cl ^ this.state.bc;
			this.state.aC = this.state.bc ^ this.state.aC;
			this.state.bc = this.state.bF & ~(this.state.cl);
			this.state.bc = this.state.bf ^ this.state.bc;
			this.state.bc = this.state.bT & this.state.bc;
			this.state.bf = this.state.bF & ~(this.state.cl);
			this.state.bf = this.state.cl ^ this.state.bf;
			this.state.aA = this.state.bf ^ this.state.aA;

			// bf = O & ~G completes cm, bc and B. B then absorbs bf and is XORed into bU, b and aP
			// before being reused as ck ^ (bT & ~(bF & ~G)).
			this.state.bf = this.state.O & ~(this.state.G);
			this.state.cm = this.state.bf ^ this.state.cm;
			this.state.bc = this.state.cm ^ this.state.bc;
			this.state.B = this.state.bf ^ this.state.B;
			this.state.bU = this.state.B ^ this.state.bU;
			this.state.b = this.state.B ^ this.state.b;
			this.state.aP = this.state.B ^ this.state.aP;
			this.state.B = this.state.bF & ~(this.state.G);
			this.state.B = this.state.bT & ~(this.state.B);
			this.state.B = this.state.ck ^ this.state.B;
			// ck = i & ~G stays untouched until the steps near the end that combine a with G read
			// it.
			this.state.ck = this.state.i & ~(this.state.G);

			// bf = aa & ~(ai & ~g) and ai = aF ^ (g & ai) read g, aa, ai and aF before any of them
			// is rewritten. Their XOR goes into aU and then into d, which every following block
			// reads.
			this.state.bf = this.state.ai & ~(this.state.g);
			this.state.bf = this.state.aa & ~(this.state.bf);
			this.state.ai = this.state.g & this.state.ai;
			this.state.ai = this.state.aF ^ this.state.ai;
			this.state.bf = this.state.ai ^ this.state.bf;
			this.state.aU = this.state.bf ^ this.state.aU;

			this.state.d = this.state.aU ^ this.state.d;
			// Steps keyed on the new d. bR and J each combine d with one field and are masked by
			// bY. aU and ai are X & d and X & bE & d, each cleared where aS is set, and bf is X &
			// bE & d.
			this.state.bR &= ~(this.state.d);
			this.state.bR = this.state.J ^ this.state.bR;
			this.state.bR = this.state.bY & ~(this.state.bR);
			this.state.J = this.state.bM & ~(this.state.d);
			this.state.J = this.state.t ^ this.state.J;
			this.state.J &= this.state.bY;
			this.state.aU = this.state.X & this.state.d;
			this.state.aU &= ~(this.state.aS);
			this.state.bf = this.state.bE & this.state.d;
			this.state.ai = this.state.X & this.state.bf;
			this.state.ai &= ~(this.state.aS);
			this.state.bf = this.state.X & this.state.bf;

			// bG and r each OR d into themselves and XOR the result with bt and bD respectively,
			// both of which are rewritten only later.
			this.state.bG = this.state.d | this.state.bG;
			this.state.bG = this.state.bt ^ this.state.bG;
			this.state.r = this.state.d | this.state.r;
			this.state.r = this.state.bD ^ this.state.r;

			// aE becomes bG ^ (bY & ~(aq ^ (aE & ~d))). aq is read here before it is reused as
			// scratch below.
			this.state.aE &= ~(this.state.d);
			this.state.aE = this.state.aq ^ this.state.aE;
			this.state.aE = this.state.bY & ~(this.state.aE);
			this.state.aE = this.state.bG ^ this.state.aE;

			// bG is reused as bE & ~d, and aq and bD both take X & bG. bG is then widened with d,
			// so bt and the next bG both equal X & (d | bE).
			this.state.bG = this.state.bE & ~(this.state.d);
			this.state.aq = this.state.X & this.state.bG;
			this.state.bD = this.state.X & this.state.bG;
			this.state.bf = this.state.bG ^ this.state.bf;
			this.state.bf &= ~(this.state.aS);
			this.state.bG = this.state.d | this.state.bG;
			this.state.bt = this.state.X & this.state.bG;

			this.state.bG = this.state.X & this.state.bG;
			// bG = d ^ (X & (d | bE)) is folded into aU. bG is then reused as d & ~bE, the mask
			// from which aq, aF, g, aa, cm and cl are built below.
			this.state.bG = this.state.d ^ this.state.bG;
			this.state.aU = this.state.bG ^ this.state.aU;
			this.state.bG = this.state.d & ~(this.state.bE);
			// aq = P & (d ^ (aS & (bG ^ aq))), where the inner aq still holds X & bE & ~d.
			this.state.aq = this.state.bG ^ this.state.aq;
			this.state.aq = this.state.aS & this.state.aq;
			this.state.aq = this.state.d ^ this.state.aq;
			this.state.aq = this.state.P & this.state.aq;

			// cl starts as bG ^ (X & ~bG), which is bG | X. cn = P & (cl ^ (aS & ~cl)), which is P
			// & (cl | aS), and g absorbs cl.
			this.state.aF = this.state.X & ~(this.state.bG);
			this.state.g = this.state.bG & ~(this.state.aS);
			this.state.aa = this.state.d & ~(this.state.bG);
			this.state.cm = this.state.X & ~(this.state.aa);
			this.state.cl = this.state.X & ~(this.state.bG);
			this.state.cl = this.state.bG ^ this.state.cl;
			this.state.cn = this.state.aS & ~(this.state.cl);
			this.state.cn = this.state.cl ^ this.state.cn;
			this.state.cn = this.state.P & this.state.cn;
			this.state.g = this.state.cl ^ this.state.g;

			// an is mixed with bG, masked by P, XORed with g and masked by af. g is then reused
			// for bE | d, which also sets bG, and becomes bE ^ (X & ~(bE | d)).
			this.state.an = this.state.bG ^ this.state.an;
			this.state.an = this.state.P & ~(this.state.an);
			this.state.an = this.state.g ^ this.state.an;
			this.state.an = this.state.af & ~(this.state.an);
			this.state.g = this.state.bE | this.state.d;
			this.state.bG = this.state.g | this.state.aS;
			this.state.g = this.state.X & ~(this.state.g);
			this.state.g = this.state.bE ^ this.state.g;
			// cl is reused as P & ~(bE ^ (g & ~aS)).
			this.state.cl = this.state.g & ~(this.state.aS);
			this.state.cl = this.state.bE ^ this.state.cl;
			this.state.cl = this.state.P & ~(this.state.cl);

			// co is built from X & d and the current aa, and aa copies co ^ aS before co is ORed
			// with aS. bG is then set to P & ~(cp ^ (bE | d | aS)), where cp = bE ^ (X & d).
			this.state.co = this.state.X & this.state.d;
			this.state.co = this.state.aa ^ this.state.co;
			this.state.aa = this.state.co ^ this.state.aS;
			this.state.co |= this.state.aS;
			this.state.cp = this.state.X & this.state.d;
			this.state.cp = this.state.bE ^ this.state.cp;
			this.state.bG = this.state.cp ^ this.state.bG;
			this.state.bG = this.state.P & ~(this.state.bG);
			// ah is cleared where d is set and XORed with bP before bP is reused as bE ^ d. cp is
			// then built from that new bP.
			this.state.ah &= ~(this.state.d);
			this.state.ah = this.state.bP ^ this.state.ah;
			this.state.bP = this.state.bE ^ this.state.d;
			this.state.cp = this.state.X & ~(this.state.bP);
			this.state.cp = this.state.aS & this.state.cp;
			this.state.cp = this.state.d ^ this.state.cp;
			this.state.cp = this.state.P & ~(this.state.cp);
			this.state.cp = this.state.aa ^ this.state.cp;

			// aa is rebuilt as af & ~(ai ^ (P & (g ^ (bP & ~aS)))).
			this.state.aa = this.state.bP & ~(this.state.aS);
			this.state.aa = this.state.g ^ this.state.aa;
			this.state.aa = this.state.P & this.state.aa;
			this.state.aa = this.state.ai ^ this.state.aa;
			this.state.aa = this.state.af & ~(this.state.aa);
			// cm, co and aq chain by XOR, and aF, bG and cp form another chain that ends in K,
			// which the next block reads throughout.
			this.state.cm = this.state.bP ^ this.state.cm;
			this.state.co = this.state.cm ^ this.state.co;
			this.state.aq = this.state.co ^ this.state.aq;

			this.state.aF = this.state.bP ^ this.state.aF;
			this.state.bG = this.state.aF ^ this.state.bG;
			this.state.bG &= this.state.af;
			this.state.bG = this.state.cp ^ this.state.bG;
			this.state.K = this.state.bG ^ this.state.K;

			// Most steps from here OR K into a field, XOR with another and often mask by bC; for
			// example, bk = bC & (bq ^ (K | bk)). The fields read here (bk, aR, cb, by, aW, bq, aD
			// and others) still hold the values set in the bs block, so this block must stay after
			// it.
			this.state.bk = this.state.K | this.state.bk;
			this.state.bk = this.state.bq ^ this.state.bk;
			this.state.bk = this.state.bC & this.state.bk;
			this.state.aR = this.state.K | this.state.aR;
			this.state.aR = this.state.aK ^ this.state.aR;
			this.state.aK = this.state.K | this.state.cb;
			this.state.aK = this.state.z ^ this.state.aK;
			this.state.aK = this.state.bC & ~(this.state.aK);
			this.state.by = this.state.K | this.state.by;
			this.state.by = this.state.aD ^ this.state.by;
			this.state.aW = this.state.K | this.state.aW;
			this.state.aW = this.state.bq ^ this.state.aW;
			this.state.aW = this.state.bC & ~(this.state.aW);
			this.state.aW = this.state.by ^ this.state.aW;
			this.state.by = this.state.bJ & ~(this.state.K);
			this.state.by = this.state.aw ^ this.state.by;
			this.state.aK = this.state.by ^ this.state.aK;
			// bx is cleared by K, XORed with s and ORed with bs. by = bs & (u ^ (K | s)) uses s
			// before s is rewritten further down.
			this.state.bx &= ~(this.state.K);
			this.state.bx = this.state.s ^ this.state.bx;
			this.state.bx = this.state.bs | this.state.bx;
			this.state.by = this.state.K | this.state.s;
			this.state.by = this.state.u ^ this.state.by;
			this.state.by = this.state.bs & this.state.by;
			this.state.aD = this.state.K | this.state.aD;
			this.state.aD = this.state.aJ ^ this.state.aD;
			this.state.aD = this.state.bC & this.state.aD;
			// aJ is reused as s ^ (bj & ~K). bj itself is rewritten only a few lines below, after
			// this read.
			this.state.aJ = this.state.bj & ~(this.state.K);
			this.state.aJ = this.state.s ^ this.state.aJ;
			this.state.bQ = this.state.K | this.state.bQ;
			this.state.bQ = this.state.cb ^ this.state.bQ;
			// bp = u ^ (K | bp) feeds l and, later, s. l becomes m & ~(bp ^ (bs & s)).
			this.state.bp = this.state.K | this.state.bp;
			this.state.bp = this.state.u ^ this.state.bp;
			this.state.l = this.state.bp ^ this.state.l;
			this.state.l = this.state.m & ~(this.state.l);
			// cb takes bZ ^ (K | bK) and feeds au and C. It is then reused as aT ^ (bC & ~(aT ^
			// K)).
			this.state.cb = this.state.K | this.state.bK;
			this.state.cb = this.state.bZ ^ this.state.cb;
			this.state.au = this.state.cb ^ this.state.au;
			this.state.au = this.state.m & ~(this.state.au);
			this.state.C = this.state.cb ^ this.state.C;
			this.state.cb = this.state.aT ^ this.state.K;
			this.state.cb = this.state.bC & ~(this.state.cb);
			this.state.cb = this.state.aT ^ this.state.cb;
			// aT = e ^ (K | s) and bZ = m & (e ^ (aT & ~bs)). bx and au fold these in, then au is
			// split by bu into bx = au & bu and au = bu | au; both are extended again below.
			this.state.aT = this.state.K | this.state.s;
			this.state.aT = this.state.e ^ this.state.aT;
			this.state.bZ = this.state.aT & ~(this.state.bs);
			this.state.bZ = this.state.e ^ this.state.bZ;
			this.state.bZ = this.state.m & this.state.bZ;
			this.state.bx = this.state.aT ^ this.state.bx;
			this.state.au = this.state.bx ^ this.state.au;
			this.state.bx = this.state.au & this.state.bu;
			this.state.au = this.state.bu | this.state.au;
			// aQ = aR ^ (bC & ~(aQ & K)), where the inner aQ still holds ae & bs from the bs
			// block.
			this.state.aQ &= this.state.K;
			this.state.aQ = this.state.bC & ~(this.state.aQ);
			this.state.aQ = this.state.aR ^ this.state.aQ;
			// bj = aJ ^ (bs | (bK ^ (bj & ~K))) is folded into l. bj and l are then split by bu
			// into bj = bu | l and l = l & bu.
			this.state.bj &= ~(this.state.K);
			this.state.bj = this.state.bK ^ this.state.bj;
			this.state.bj = this.state.bs | this.state.bj;
			this.state.bj = this.state.aJ ^ this.state.bj;
			this.state.l = this.state.bj ^ this.state.l;
			this.state.bj = this.state.bu | this.state.l;
			this.state.l &= this.state.bu;
			// aJ = s ^ (K | s) reduces to K & ~s. s is then rewritten as bp ^ (aJ | bs), and s,
			// bZ, bx and au chain into ab and al.
			this.state.aJ = this.state.K | this.state.s;
			this.state.aJ = this.state.s ^ this.state.aJ;
			this.state.s = this.state.aJ | this.state.bs;
			this.state.s = this.state.bp ^ this.state.s;
			this.state.bZ = this.state.s ^ this.state.bZ;
			this.state.bx = this.state.bZ ^ this.state.bx;
			this.state.ab = this.state.bx ^ this.state.ab;
			this.state.au = this.state.bZ ^ this.state.au;
			this.state.al = this.state.au ^ this.state.al;

			// by is finished as C ^ (m & ~(aJ ^ by)) and XORed into bj and l. bj then reaches ax,
			// and l also absorbs X.
			this.state.by = this.state.aJ ^ this.state.by;
			this.state.by = this.state.m & ~(this.state.by);
			this.state.by = this.state.C ^ this.state.by;
			this.state.bj = this.state.by ^ this.state.bj;
			this.state.ax = this.state.bj ^ this.state.ax;
			this.state.l = this.state.by ^ this.state.l;
			this.state.l ^= this.state.X;
			// ao = bJ ^ (K & ~ao), where ao still holds bs & be and bJ still holds l ^ (ae & bs)
			// from the bs block; bk absorbs the result. bJ is rewritten only after this read.
			this.state.ao = this.state.K & ~(this.state.ao);
			this.state.ao = this.state.bJ ^ this.state.ao;
			this.state.bk = this.state.ao ^ this.state.bk;
			// bn, bJ and bS are the last fields of the K block. bn is masked by bC and waits for
			// S. bJ = ae ^ (K | bJ) is XORed into aD, which also waits for S. bS becomes bQ ^ (bC
			// & ~(bS & ~K)).
			this.state.bn &= ~(this.state.K);
			this.state.bn = this.state.bo ^ this.state.bn;
			this.state.bn = this.state.bC & ~(this.state.bn);
			this.state.bJ = this.state.K | this.state.bJ;
			this.state.bJ = this.state.ae ^ this.state.bJ;
			this.state.aD = this.state.bJ ^ this.state.aD;
			this.state.bS &= ~(this.state.K);
			this.state.bS = this.state.bC & ~(this.state.bS);
			this.state.bS = this.state.bQ ^ this.state.bS;

			// A chain of XORs through bt, bf, cl and aa builds the update for bb, which is then
			// XORed into at; at is cleared where c is set. The next block splits bb against k, I,
			// A and c.
			this.state.bt = this.state.bP ^ this.state.bt;
			this.state.bf = this.state.bt ^ this.state.bf;
			this.state.cl = this.state.bf ^ this.state.cl;
			this.state.aa = this.state.cl ^ this.state.aa;
			this.state.bb = this.state.aa ^ this.state.bb;
			this.state.at = this.state.bb ^ this.state.at;
			this.state.at &= ~(this.state.c);
			// aa = A & (bb ^ (k & ~bb)), which is A & (bb | k). bf = I ^ bb, and bo = I | bb feeds
			// at, which is finished as A & (bo ^ at).
			this.state.aa = this.state.k & ~(this.state.bb);
			this.state.aa = this.state.bb ^ this.state.aa;
			this.state.aa = this.state.A & this.state.aa;
			this.state.cl = this.state.k & ~(this.state.bb);
			this.state.bf = this.state.I ^ this.state.bb;
			this.state.bt = this.state.k & ~(this.state.bf);
			this.state.bQ = this.state.k & this.state.bb;
			this.state.bJ = this.state.A & ~(this.state.bb);
			this.state.bo = this.state.I | this.state.bb;
			this.state.at = this.state.bo ^ this.state.at;
			this.state.at = this.state.A & this.state.at;

			// by = bo ^ k and C = by ^ (c | (bb ^ (k & bo))) are built from bo before bo is
			// cleared where bb is set, so these lines must come first.
			this.state.ao = this.state.bo & ~(this.state.c);
			this.state.by = this.state.bo ^ this.state.k;
			this.state.bj = this.state.k & this.state.bo;
			this.state.bt = this.state.bo ^ this.state.bt;
			this.state.bt = this.state.c & ~(this.state.bt);
			this.state.C = this.state.k & this.state.bo;
			this.state.C = this.state.bb ^ this.state.C;
			this.state.C = this.state.c | this.state.C;
			this.state.C = this.state.by ^ this.state.C;
			this.state.by = this.state.k & ~(this.state.bo);
			this.state.by &= ~(this.state.c);
			this.state.bo &= ~(this.state.bb);

			// cl = bo ^ (k & ~bb), where bo now holds I & ~bb, and R = A & (cl ^ R). cl is then
			// reused as bb & I, from which cc, bj, bo and as are built.
			this.state.cl = this.state.bo ^ this.state.cl;
			this.state.aJ = this.state.c | this.state.cl;
			this.state.R = this.state.cl ^ this.state.R;
			this.state.R = this.state.A & this.state.R;
			this.state.cl = this.state.bb & this.state.I;
			this.state.cc = this.state.cl ^ this.state.cc;
			this.state.cc &= ~(this.state.c);
			this.state.cc = this.state.bo ^ this.state.cc;
			this.state.bj = this.state.cl ^ this.state.bj;
			this.state.bo = this.state.c | this.state.bj;
			// as absorbs cl and yields au = as & ~c and bZ = bF & ~(cc ^ (A & ~(c | as))). cc and
			// as are then rebuilt in turn, and as ends as bF & ~(bt ^ (A & (bj ^ (as & ~c)))).
			this.state.as = this.state.cl ^ this.state.as;
			this.state.au = this.state.as & ~(this.state.c);
			this.state.bZ = this.state.c | this.state.as;
			this.state.bZ = this.state.A & ~(this.state.bZ);
			this.state.bZ = this.state.cc ^ this.state.bZ;
			this.state.bZ = this.state.bF & ~(this.state.bZ);
			this.state.cc = this.state.as & ~(this.state.c);
			this.state.cc = this.state.cl ^ this.state.cc;
			this.state.as &= ~(this.state.c);
			this.state.as = this.state.bj ^ this.state.as;
			this.state.as = this.state.A & this.state.as;
			this.state.as = this.state.bt ^ this.state.as;
			this.state.as = this.state.bF & ~(this.state.as);
			// bt = cl ^ (k & cl), which is cl & ~k. bQ, aJ, bJ and as then chain by XOR into N.
			this.state.bt = this.state.k & this.state.cl;
			this.state.bt = this.state.cl ^ this.state.bt;
			this.state.bQ = this.state.cl ^ this.state.bQ;
			this.state.aJ = this.state.bQ ^ this.state.aJ;
			this.state.bJ = this.state.aJ ^ this.state.bJ;
			this.state.as = this.state.bJ ^ this.state.as;
			this.state.N = this.state.as ^ this.state.N;
			// cl absorbs k. au and C combine it with A and c, and C, masked by bF and XORed with
			// au, is folded into bE, which many later steps read.
			this.state.cl ^= this.state.k;
			this.state.au = this.state.cl ^ this.state.au;
			this.state.au = this.state.A & ~(this.state.au);
			this.state.au = this.state.C ^ this.state.au;
			this.state.C = this.state.cl & ~(this.state.c);
			this.state.C = this.state.bt ^ this.state.C;
			this.state.C = this.state.A & this.state.C;
			this.state.C = this.state.cc ^ this.state.C;
			this.state.C = this.state.bF & ~(this.state.C);
			this.state.C = this.state.au ^ this.state.C;
			this.state.bE = this.state.C ^ this.state.bE;
			// ao, at and bZ chain into T. bZ is then reused as bb & ~I, which gives at = I ^ (k &
			// bZ) and, through by and R, the value masked by bF.
			this.state.ao = this.state.cl ^ this.state.ao;
			this.state.at = this.state.ao ^ this.state.at;
			this.state.bZ = this.state.at ^ this.state.bZ;
			this.state.T = this.state.bZ ^ this.state.T;
			this.state.bZ = this.state.bb & ~(this.state.I);
			this.state.at = this.state.k & this.state.bZ;
			this.state.at = this.state.I ^ this.state.at;
			this.state.by = this.state.at ^ this.state.by;
			this.state.R = this.state.by ^ this.state.R;
			this.state.R = this.state.bF & this.state.R;
			// bZ becomes bf ^ (k & bb & ~I). bo, aa and R chain into H, with R still holding the
			// bF-masked value from just above.
			this.state.bZ = this.state.k & this.state.bZ;
			this.state.bZ = this.state.bf ^ this.state.bZ;
			this.state.bo = this.state.bZ ^ this.state.bo;
			this.state.aa = this.state.bo ^ this.state.aa;
			this.state.R = this.state.aa ^ this.state.R;
			this.state.H = this.state.R ^ this.state.H;
			// X absorbs bP, now bE ^ d, and aS; cn and an then chain into o. bd is cleared where
			// the new o is set and XORed with ae.
			this.state.X = this.state.bP ^ this.state.X;
			this.state.X ^= this.state.aS;
			this.state.cn = this.state.X ^ this.state.cn;
			this.state.an = this.state.cn ^ this.state.an;
			this.state.o = this.state.an ^ this.state.o;
			this.state.bd &= ~(this.state.o);
			this.state.bd = this.state.ae ^ this.state.bd;

			// an is reused as (r ^ (bY & ~(bA ^ (d | aB)))) & ~bz, where r still holds bD ^ (d |
			// r) from the d block. aB is then narrowed to d & ~aB.
			this.state.an = this.state.d | this.state.aB;
			this.state.an = this.state.bA ^ this.state.an;
			this.state.an = this.state.bY & ~(this.state.an);
			this.state.an = this.state.r ^ this.state.an;
			this.state.an &= ~(this.state.bz);
			this.state.aB = this.state.d & ~(this.state.aB);

			// ce and ah each use d and bY. ah is read into ce before ah is rewritten as bY & ~(bM
			// ^ (d & ~ca)), a value that waits for the aN step further down.
			this.state.ce &= ~(this.state.d);
			this.state.ce = this.state.bY & ~(this.state.ce);
			this.state.ce = this.state.ah ^ this.state.ce;
			this.state.ah = this.state.d & ~(this.state.ca);
			this.state.ah = this.state.bM ^ this.state.ah;
			this.state.ah = this.state.bY & ~(this.state.ah);

			// bR = bz | ((cj & ~d) ^ bR), where bR still holds its bY-masked value from the d
			// block.
			this.state.cj &= ~(this.state.d);
			this.state.bR = this.state.cj ^ this.state.bR;
			this.state.bR = this.state.bz | this.state.bR;

			// bg = aN ^ (d | bg) is folded into bI, then into an and then into Q, which the next
			// block reads throughout.
			this.state.bg = this.state.d | this.state.bg;
			this.state.bg = this.state.aN ^ this.state.bg;
			this.state.bI = this.state.bg ^ this.state.bI;
			this.state.an = this.state.bI ^ this.state.an;
			this.state.Q = this.state.an ^ this.state.Q;

			// The new Q finishes values from the Y block: bw, bX, W, bm, az, cf and ar are each
			// cleared or widened by Q, and several are then ORed with bu or cleared by it. h
			// absorbs the finished bw.
			this.state.bw &= ~(this.state.Q);
			this.state.bw = this.state.bH ^ this.state.bw;
			this.state.bw = this.state.bu | this.state.bw;
			this.state.bX &= ~(this.state.Q);
			this.state.bX = this.state.bL ^ this.state.bX;
			this.state.W = this.state.Q | this.state.W;
			this.state.W = this.state.av ^ this.state.W;
			this.state.bw = this.state.W ^ this.state.bw;
			this.state.h = this.state.bw ^ this.state.h;
			// Masks of h and N: bw = h | N, W = h & ~N (the same as av), bL = h & N, bH = N & ~bL
			// (the same as an = N & ~h), and bI = h ^ N. For h=1100 and N=1010, W=0100, bL=1000,
			// bH=0010 and bI=0110.
			this.state.bw = this.state.h | this.state.N;
			this.state.W = this.state.bw & ~(this.state.N);

			this.state.av = this.state.h & ~(this.state.N);
			this.state.bL = this.state.h & this.state.N;
			this.state.bH = this.state.N & ~(this.state.bL);
			this.state.an = this.state.N & ~(this.state.h);
			this.state.bI = this.state.h ^ this.state.N;

			// bg = ay ^ (Q | ay), which is Q & ~ay; it is ORed with bu, XORed with bX and goes
			// into v.
			this.state.bg = this.state.Q | this.state.ay;
			this.state.bg = this.state.ay ^ this.state.bg;
			this.state.bg = this.state.bu | this.state.bg;
			this.state.bg = this.state.bX ^ this.state.bg;
			this.state.v = this.state.bg ^ this.state.v;

			// bm = bu | (ag ^ (bm & ~Q)). It is combined with ar below before V is updated.
			this.state.bm &= ~(this.state.Q);
			this.state.bm = this.state.ag ^ this.state.bm;
			this.state.bm = this.state.bu | this.state.bm;

			// cf = af ^ az ^ ((ch ^ (Q | cf)) & ~bu), where az = bi ^ (Q | az). az is then reused
			// as cf & l, and ch as bE & ~(l ^ cf).
			this.state.az = this.state.Q | this.state.az;
			this.state.az = this.state.bi ^ this.state.az;

			this.state.cf = this.state.Q | this.state.cf;
			this.state.cf = this.state.ch ^ this.state.cf;
			this.state.cf &= ~(this.state.bu);
			this.state.cf = this.state.az ^ this.state.cf;
			this.state.cf ^= this.state.af;
			this.state.az = this.state.cf & this.state.l;
			this.state.ch = this.state.l ^ this.state.cf;
			this.state.ch = this.state.bE & ~(this.state.ch);

			// ar = ba ^ (ar & ~Q) completes bm, which goes into V. bm and ar are then reset from V
			// and N: ar = N ^ (V & ~N) is V | N, and ba = V & N.
			this.state.ar &= ~(this.state.Q);
			this.state.ar = this.state.ba ^ this.state.ar;
			this.state.bm = this.state.ar ^ this.state.bm;
			this.state.V = this.state.bm ^ this.state.V;
			this.state.bm = this.state.V & ~(this.state.N);
			this.state.ar = this.state.V & ~(this.state.N);
			this.state.ar = this.state.N ^ this.state.ar;
			this.state.ba = this.state.V & this.state.N;
			// cd = ca ^ (d | cd) joins J and bR and is folded into M. ca is read here before its
			// own update below.
			this.state.cd = this.state.d | this.state.cd;
			this.state.cd = this.state.ca ^ this.state.cd;
			this.state.J = this.state.cd ^ this.state.J;
			this.state.bR = this.state.J ^ this.state.bR;
			this.state.M = this.state.bR ^ this.state.M;

			// The new M is split against E, U, ac, bC, o and ae into many masks. Several pairs get
			// the same value, such as ay and cj, both E & ~(U | M), and diverge only through later
			// XORs.
			this.state.bR = this.state.E & ~(this.state.M);
			this.state.bR = this.state.ac | this.state.bR;
			this.state.J = this.state.E & this.state.M;
			this.state.bB = this.state.M ^ this.state.bB;
			this.state.bB = this.state.ac & this.state.bB;
			// cd = M ^ bC ^ o. bi = bC & ~ca is taken before ca absorbs bC, and ag = M ^ (bC & ~M)
			// equals M | bC.
			this.state.cd = this.state.M ^ this.state.bC;
			this.state.cd ^= this.state.o;
			this.state.bi = this.state.bC & ~(this.state.ca);
			this.state.ca ^= this.state.bC;
			this.state.ag = this.state.bC & ~(this.state.M);
			this.state.ag = this.state.M ^ this.state.ag;
			this.state.bg = this.state.o & this.state.M;
			this.state.bX = this.state.U | this.state.M;
			this.state.ay = this.state.E & ~(this.state.bX);
			this.state.cj = this.state.E & ~(this.state.bX);
			this.state.bM = this.state.bC & ~(this.state.M);
			// r = ae & ~M, bA = o | (bC & r) and cn = bC & ~r. X = E | (o & (r ^ (bC & r))), where
			// r ^ (bC & r) is r & ~bC. r is then widened to M | r, which gives bP and bi, and is
			// finally reset to bX ^ (E & M).
			this.state.r = this.state.ae & ~(this.state.M);
			this.state.bA = this.state.bC & this.state.r;
			this.state.bA = this.state.o | this.state.bA;

			this.state.cn = this.state.bC & ~(this.state.r);
			this.state.X = this.state.bC & this.state.r;
			this.state.X = this.state.r ^ this.state.X;
			this.state.X = this.state.o & this.state.X;
			this.state.X = this.state.E | this.state.X;
			this.state.r = this.state.M | this.state.r;
			this.state.bP = this.state.r ^ this.state.bC;
			this.state.bP = this.state.o & this.state.bP;
			this.state.bi = this.state.r ^ this.state.bi;
			this.state.r = this.state.E & this.state.M;
			this.state.r = this.state.bX ^ this.state.r;

			// R = M ^ (E & U & M), which clears the bits of M where E and U are both set. aa = U ^
			// M, bo = M ^ (E & aa) is split by ac into bZ and bo, and bf and by both start from E
			// & ~aa.
			this.state.R = this.state.U & this.state.M;
			this.state.R = this.state.E & this.state.R;
			this.state.R = this.state.M ^ this.state.R;
			this.state.aa = this.state.U ^ this.state.M;
			this.state.bo = this.state.E & this.state.aa;
			this.state.bo = this.state.M ^ this.state.bo;
			this.state.bZ = this.state.ac & ~(this.state.bo);
			this.state.bo = this.state.ac | this.state.bo;
			this.state.bf = this.state.E & ~(this.state.aa);
			this.state.by = this.state.bf & ~(this.state.ac);
			this.state.bf &= ~(this.state.ac);
			this.state.bf = this.state.R ^ this.state.bf;

			// R is reused as U & ~M, and at = M | R equals M | U. ap, which has held E & U since
			// the start, and cj, which held E & ~(U | M), absorb R here.
			this.state.R = this.state.U & ~(this.state.M);
			this.state.at = this.state.M | this.state.R;
			this.state.ao = this.state.E & this.state.at;
			this.state.aX = this.state.at ^ this.state.aX;
			this.state.at = this.state.E & ~(this.state.R);
			this.state.at = this.state.aa ^ this.state.at;
			this.state.ap = this.state.R ^ this.state.ap;
			this.state.aa = this.state.ap & ~(this.state.ac);
			this.state.aa = this.state.at ^ this.state.aa;
			this.state.ap ^= this.state.ac;
			this.state.cj = this.state.R ^ this.state.cj;
			this.state.at = this.state.cj & ~(this.state.ac);
			this.state.at = this.state.r ^ this.state.at;
			this.state.cj &= ~(this.state.ac);
			// r and R both take E & ~R. R continues to aX ^ (ac | (bX ^ (E & ~R))), where bX still
			// holds U | M.
			this.state.r = this.state.E & ~(this.state.R);
			this.state.R = this.state.E & ~(this.state.R);
			this.state.R = this.state.bX ^ this.state.R;
			this.state.R = this.state.ac | this.state.R;
			this.state.R = this.state.aX ^ this.state.R;

			// bX = M & ~U, and cl = M & ~bX, which is M & U. cl is XORed into cg, which then
			// reaches bW and bR, and into bo and J.
			this.state.bX = this.state.M & ~(this.state.U);
			this.state.cl = this.state.M & ~(this.state.bX);
			this.state.cg = this.state.cl ^ this.state.cg;
			this.state.bW = this.state.cg ^ this.state.bW;
			this.state.bR = this.state.cg ^ this.state.bR;
			this.state.bo = this.state.cl ^ this.state.bo;
			this.state.J = this.state.cl ^ this.state.J;
			this.state.bZ = this.state.J ^ this.state.bZ;
			this.state.J = this.state.ac | this.state.J;
			this.state.ao = this.state.bX ^ this.state.ao;
			this.state.by = this.state.ao ^ this.state.by;
			// ao is reset to ay ^ (E & bX & ~ac), with bX = M & ~U. by has already absorbed the
			// earlier ao.
			this.state.ao = this.state.E & this.state.bX;
			this.state.ao &= ~(this.state.ac);
			this.state.ao = this.state.ay ^ this.state.ao;

			// r = bX ^ (E & ~R) feeds cj and bB. r then becomes aX ^ (ac & ~(M | E)), since M ^ (E
			// & ~M) equals M | E.
			this.state.r = this.state.bX ^ this.state.r;
			this.state.cj = this.state.r ^ this.state.cj;
			this.state.bB = this.state.r ^ this.state.bB;
			this.state.r = this.state.E & ~(this.state.M);
			this.state.r = this.state.M ^ this.state.r;
			this.state.r = this.state.ac & ~(this.state.r);
			this.state.r = this.state.aX ^ this.state.r;

			// aX is reused as ae & M, which gives bX = bC & ae & M and aV = (bi ^ ((aX ^ aV) &
			// ~o)) & ~E. aX = M | ae then drives bM and bi, and bi is finally cleared where w is
			// set.
			this.state.aX = this.state.ae & this.state.M;
			this.state.bX = this.state.bC & this.state.aX;
			this.state.aV = this.state.aX ^ this.state.aV;
			this.state.aV &= ~(this.state.o);
			this.state.aV = this.state.bi ^ this.state.aV;
			this.state.aV &= ~(this.state.E);
			this.state.cn = this.state.aX ^ this.state.cn;
			this.state.cn &= ~(this.state.E);
			this.state.aX = this.state.M | this.state.ae;
			this.state.bM = this.state.aX ^ this.state.bM;
			this.state.bM |= this.state.o;
			this.state.bM = this.state.ag ^ this.state.bM;
			this.state.bi = this.state.aX | this.state.E;
			this.state.bi = this.state.bX ^ this.state.bi;
			this.state.bi &= ~(this.state.w);

			// bX = M & ~ae. ay = aX ^ (bC & ~bX) is XORed into cn, which is ORed with w, and into
			// bP and then X.
			this.state.bX = this.state.M & ~(this.state.ae);
			this.state.ay = this.state.bC & ~(this.state.bX);
			this.state.ay = this.state.aX ^ this.state.ay;
			this.state.cn = this.state.ay ^ this.state.cn;
			this.state.cn |= this.state.w;
			this.state.bP = this.state.ay ^ this.state.bP;
			this.state.X = this.state.bP ^ this.state.X;
			// bP is reset to bC & ~bX and gives ay; it is then cleared by o and XORed with ca,
			// which absorbed bC above. ay and bi then chain into D.
			this.state.bP = this.state.bC & ~(this.state.bX);
			this.state.ay = this.state.o & ~(this.state.bP);
			this.state.ay = this.state.ag ^ this.state.ay;
			this.state.ay &= ~(this.state.E);
			this.state.bP &= ~(this.state.o);
			this.state.bP = this.state.ca ^ this.state.bP;
			this.state.ay = this.state.bP ^ this.state.ay;
			this.state.bi = this.state.ay ^ this.state.bi;
			this.state.D = this.state.bi ^ this.state.D;

			// bi = w | (bd ^ (E | (bC & bX))), where bd still holds ae ^ (bd & ~o) from the o
			// step. bX then becomes ae ^ (bC & bX), and bd is rebuilt from it and from cd.
			this.state.bi = this.state.bC & this.state.bX;
			this.state.bi = this.state.E | this.state.bi;
			this.state.bi = this.state.bd ^ this.state.bi;
			this.state.bi = this.state.w | this.state.bi;
			this.state.bX = this.state.bC & this.state.bX;
			this.state.bX = this.state.ae ^ this.state.bX;
			this.state.bd = this.state.o & ~(this.state.bX);
			this.state.bd = this.state.ae ^ this.state.bd;
			this.state.bd = this.state.E | this.state.bd;
			this.state.bd = this.state.cd ^ this.state.bd;
			// bi absorbs bd and aS. This bi is the mask that the bn and l block below clears and
			// keeps by.
			this.state.bi = this.state.bd ^ this.state.bi;
			this.state.bi ^= this.state.aS;
			// bg = w | (bM ^ ((bX ^ bg) & ~E)) joins X and goes into ad. bg then becomes al | (V &
			// ~ad).
			this.state.bg = this.state.bX ^ this.state.bg;
			this.state.bg &= ~(this.state.E);
			this.state.bg = this.state.bM ^ this.state.bg;
			this.state.bg = this.state.w | this.state.bg;

			this.state.bg = this.state.X ^ this.state.bg;
			this.state.ad = this.state.bg ^ this.state.ad;
			this.state.bg = this.state.V & ~(this.state.ad);
			this.state.bg = this.state.al | this.state.bg;
			// X is reused as ae ^ (bC & ~M). bA, aV and cn chain by XOR into Z, and cn is then
			// reset to H | Z.
			this.state.X = this.state.bC & ~(this.state.M);
			this.state.X = this.state.ae ^ this.state.X;
			this.state.bA = this.state.X ^ this.state.bA;
			this.state.aV = this.state.bA ^ this.state.aV;
			this.state.cn = this.state.aV ^ this.state.cn;
			this.state.Z = this.state.cn ^ this.state.Z;
			this.state.cn = this.state.H | this.state.Z;

			// aN = d & ~aN joins ah, which was built from bM and ca in the d block. ah is then
			// ORed with bz, XORed with ce and goes into y, which the next block reads throughout.
			this.state.aN = this.state.d & ~(this.state.aN);
			this.state.ah = this.state.aN ^ this.state.ah;
			this.state.ah = this.state.bz | this.state.ah;
			this.state.ah = this.state.ce ^ this.state.ah;
			this.state.y = this.state.ah ^ this.state.y;
			// The new y is combined with values built in the G block: aZ, bv, aC, n, bc, bh, aO,
			// aP and bV. aZ = b ^ (y & ~aZ) and bv = am ^ (y & bv), and aC goes into aL.
			this.state.aZ = this.state.y & ~(this.state.aZ);
			this.state.aZ = this.state.b ^ this.state.aZ;
			this.state.bv = this.state.y & this.state.bv;
			this.state.bv = this.state.am ^ this.state.bv;
			this.state.aC = this.state.y & ~(this.state.aC);
			this.state.aC = this.state.B ^ this.state.aC;
			this.state.aC = this.state.c | this.state.aC;
			this.state.aC = this.state.bv ^ this.state.aC;
			this.state.aL = this.state.aC ^ this.state.aL;
			// n = (bN ^ (y & n)) & ~c, and it waits for bV before being folded into L.
			this.state.n = this.state.y & this.state.n;
			this.state.n = this.state.bN ^ this.state.n;
			this.state.n &= ~(this.state.c);

			// bc = c | (bh ^ (y & bc)). bh = aA ^ (y & ~aA), which is aA | y; it is cleared by c,
			// XORed with aZ and goes into p. bh and aZ are then reused as p & ~N and bI ^ p.
			this.state.bc = this.state.y & this.state.bc;
			this.state.bc = this.state.bh ^ this.state.bc;
			this.state.bc = this.state.c | this.state.bc;
			this.state.bh = this.state.y & ~(this.state.aA);
			this.state.bh = this.state.aA ^ this.state.bh;
			this.state.bh &= ~(this.state.c);
			this.state.bh = this.state.aZ ^ this.state.bh;
			this.state.p = this.state.bh ^ this.state.p;
			this.state.bh = this.state.p & ~(this.state.N);
			this.state.aZ = this.state.bI ^ this.state.p;

			// aO becomes y & i & ~(G | q), the value from the G block masked by y. aP and bc then
			// chain into t.
			this.state.aO &= this.state.y;
			this.state.aP = this.state.y & ~(this.state.aP);
			this.state.aP = this.state.aM ^ this.state.aP;
			this.state.bc = this.state.aP ^ this.state.bc;
			this.state.t = this.state.bc ^ this.state.t;
			// bV = bU ^ (y & ~bV) completes n, which goes into L. Masks of L with D, v and ab
			// follow.
			this.state.bV = this.state.y & ~(this.state.bV);
			this.state.bV = this.state.bU ^ this.state.bV;
			this.state.n = this.state.bV ^ this.state.n;
			this.state.L = this.state.n ^ this.state.L;
			// bV, aM and bv all get v | L; bc and bN both get D & L, since L & ~(L & ~D) is L & D;
			// B and b both get D | L. aP and aC use ab. For D=1100 and L=1010, bc=1000, aA=0010,
			// am=0100 and B=1110.
			this.state.n = this.state.D ^ this.state.L;
			this.state.bV = this.state.v | this.state.L;
			this.state.bU = this.state.L & ~(this.state.v);
			this.state.bc = this.state.D & this.state.L;
			this.state.aP = this.state.ab & this.state.bc;
			this.state.aM = this.state.v | this.state.L;
			this.state.aA = this.state.L & ~(this.state.D);
			this.state.bN = this.state.L & ~(this.state.aA);
			this.state.aC = this.state.ab & this.state.L;
			this.state.bv = this.state.v | this.state.L;
			this.state.B = this.state.D | this.state.L;
			this.state.am = this.state.D & ~(this.state.L);
			this.state.b = this.state.L | this.state.am;

			// aH = aE ^ (bz | (aB ^ (bY & d & ~aH))), where aB holds d & ~aB and aE holds the
			// value from the d block. S absorbs the result.
			this.state.aH = this.state.d & ~(this.state.aH);
			this.state.aH &= this.state.bY;
			this.state.aH = this.state.aB ^ this.state.aH;
			this.state.aH = this.state.bz | this.state.aH;
			this.state.aH = this.state.aE ^ this.state.aH;

			this.state.S = this.state.aH ^ this.state.S;
			// bn = d ^ aQ ^ (S & ~bn), where aQ holds its K-block value and bn the value masked by
			// bC. aQ is then reset to bn | l.
			this.state.bn = this.state.S & ~(this.state.bn);
			this.state.bn = this.state.aQ ^ this.state.bn;
			this.state.bn ^= this.state.d;
			this.state.aQ = this.state.bn | this.state.l;

			// In the bn and l block, cf, bE, bn, l and bi are combined into aH, aE, aB, ah, ce,
			// aN, aV, bA, X, bM, bX, bd, cd, ay and ch. Because aQ = bn | l, ce = aQ & ~l below
			// reduces to bn & ~l.
			this.state.aH = this.state.cf & ~(this.state.aQ);
			this.state.aE = this.state.aQ & ~(this.state.bE);
			this.state.aB = this.state.aQ ^ this.state.cf;
			this.state.aB &= this.state.bE;

			// ah = cf ^ (bE & ~(cf & aQ)).
			this.state.ah = this.state.cf & this.state.aQ;
			this.state.ah = this.state.bE & ~(this.state.ah);
			this.state.ah = this.state.cf ^ this.state.ah;
			this.state.ce = this.state.aQ & ~(this.state.l);
			this.state.aN = this.state.cf & ~(this.state.ce);
			this.state.aN = this.state.bn ^ this.state.aN;
			this.state.aN &= this.state.bE;
			this.state.aV = this.state.cf & ~(this.state.ce);
			this.state.aH = this.state.ce ^ this.state.aH;
			this.state.aH = this.state.bE & ~(this.state.aH);

			// ce is reused as cf & ~aQ, the same as aH's first value in this block. bA = aQ ^ (cf
			// & bn), and aQ is reset to l & ~bn only after bA reads it.
			this.state.ce = this.state.cf & ~(this.state.aQ);
			this.state.bA = this.state.cf & this.state.bn;
			this.state.bA = this.state.aQ ^ this.state.bA;
			this.state.aQ = this.state.l & ~(this.state.bn);
			this.state.X = this.state.cf & ~(this.state.bn);
			this.state.X = this.state.l ^ this.state.X;
			this.state.X = this.state.bE & ~(this.state.X);
			this.state.bM = this.state.bn & this.state.bE;
			// bX = bn & l drives bd, cd and ay. ay = bi & ~(bA ^ (bE & ~(l & ~bX))), and it is
			// finished by XOR with ce once ce is rebuilt.
			this.state.bX = this.state.bn & this.state.l;

			this.state.bd = this.state.cf & this.state.bX;
			this.state.bd = this.state.bE & ~(this.state.bd);
			this.state.cd = this.state.l & ~(this.state.bX);
			this.state.ay = this.state.bE & ~(this.state.cd);
			this.state.ay = this.state.bA ^ this.state.ay;
			this.state.ay = this.state.bi & ~(this.state.ay);

			this.state.ce = this.state.cd ^ this.state.ce;
			this.state.ce = this.state.bE | this.state.ce;
			this.state.ce = this.state.cf ^ this.state.ce;
			this.state.ay = this.state.ce ^ this.state.ay;

			// ce is reused as bX ^ cf. cd = bi & (l ^ (ce & bE)), and aE absorbs ce.
			this.state.ce = this.state.bX ^ this.state.cf;
			this.state.cd = this.state.ce & this.state.bE;
			this.state.cd = this.state.l ^ this.state.cd;
			this.state.cd = this.state.bi & this.state.cd;
			this.state.aE = this.state.ce ^ this.state.aE;

			// aV, which held cf & ~ce, absorbs bX and joins ch. It is then reset to cf & ~bn and
			// used for aB.
			this.state.aV = this.state.bX ^ this.state.aV;
			this.state.ch = this.state.aV ^ this.state.ch;
			this.state.aV = this.state.cf & ~(this.state.bn);
			this.state.aB = this.state.aV ^ this.state.aB;
			this.state.aB = this.state.bi & ~(this.state.aB);
			this.state.aB = this.state.ah ^ this.state.aB;
			// ah = cf & bn & bE joins cd before ah is reset to bi & ~ah. X is finished as ch ^ (bi
			// & (X ^ (bn & ~l))).
			this.state.ah = this.state.cf & this.state.bn;
			this.state.ah &= this.state.bE;

			this.state.cd = this.state.ah ^ this.state.cd;
			this.state.ah = this.state.bi & ~(this.state.ah);
			this.state.aV = this.state.bn & ~(this.state.l);
			this.state.X = this.state.aV ^ this.state.X;
			this.state.X = this.state.bi & this.state.X;
			this.state.X = this.state.ch ^ this.state.X;
			// aV = bX ^ (cf & bn & ~l) feeds ch and bM. It is then reset to bn ^ l, which reaches
			// az, bd, ah and aN.
			this.state.aV = this.state.cf & this.state.aV;
			this.state.aV = this.state.bX ^ this.state.aV;

			this.state.ch = this.state.bE | this.state.aV;
			this.state.ch = this.state.bi & ~(this.state.ch);
			this.state.ch = this.state.aE ^ this.state.ch;
			this.state.bM = this.state.aV ^ this.state.bM;
			this.state.bM = this.state.bi & ~(this.state.bM);
			this.state.aV = this.state.bn ^ this.state.l;
			this.state.az = this.state.aV ^ this.state.az;
			this.state.bd = this.state.az ^ this.state.bd;
			this.state.ah = this.state.bd ^ this.state.ah;
			this.state.bd = this.state.cf & this.state.aV;
			this.state.bd = this.state.bX ^ this.state.bd;
			this.state.aN = this.state.bd ^ this.state.aN;
			this.state.aN ^= this.state.bi;
			// aV = aQ ^ (cf & ~(bn ^ l)), where aQ now holds l & ~bn. aH and bM then chain on it.
			this.state.aV = this.state.cf & ~(this.state.aV);
			this.state.aV = this.state.aQ ^ this.state.aV;
			this.state.aH = this.state.aV ^ this.state.aH;
			this.state.bM = this.state.aH ^ this.state.bM;

			// aW = bk ^ (aW & S) goes into f. f, Z and H are then combined into many masks; H was
			// set in the bb block and Z just above.
			this.state.aW &= this.state.S;
			this.state.aW = this.state.bk ^ this.state.aW;
			this.state.f = this.state.aW ^ this.state.f;
			this.state.aW = this.state.f & ~(this.state.H);
			this.state.bk = this.state.H | this.state.f;

			// aH = f ^ Z. aV and aQ both start as H | aH, and aQ = aH ^ (H | aH) reduces to H &
			// ~aH. bd = aH ^ H and aW = aH ^ (f & ~H).
			this.state.aH = this.state.f ^ this.state.Z;
			this.state.aV = this.state.H | this.state.aH;
			this.state.aQ = this.state.H | this.state.aH;
			this.state.aQ = this.state.aH ^ this.state.aQ;

			this.state.bd = this.state.aH ^ this.state.H;
			this.state.aW = this.state.aH ^ this.state.aW;

			// aH = Z & ~f, and bX = aH ^ (aH & ~H), which is aH & H. az = f & ~Z and aE = az & ~H.
			this.state.aH = this.state.Z & ~(this.state.f);
			this.state.bX = this.state.aH & ~(this.state.H);
			this.state.bX = this.state.aH ^ this.state.bX;
			this.state.az = this.state.f & ~(this.state.Z);
			this.state.aE = this.state.az & ~(this.state.H);

			// ce = f & Z, and bA = Z & ~ce, which is Z & ~f. bP = ce ^ (H | bA), ca = bA ^ (H |
			// bA), which is H & ~bA, and ag = f ^ (H | bA). For f=1100, Z=1010 and H=1001:
			// ce=1000, bA=0010 and ca=1001.
			this.state.ce = this.state.f & this.state.Z;
			this.state.bA = this.state.Z & ~(this.state.ce);
			this.state.bP = this.state.H | this.state.bA;
			this.state.bP = this.state.ce ^ this.state.bP;
			this.state.ca = this.state.H | this.state.bA;
			this.state.ca = this.state.bA ^ this.state.ca;
			this.state.ag = this.state.H | this.state.bA;
			this.state.ag = this.state.f ^ this.state.ag;
			this.state.aX = this.state.ce ^ this.state.H;
			this.state.cl = this.state.ce & ~(this.state.H);

			// cg = Z | f. C = bA ^ (cg & ~H), after which bA is reset to H & ~cg. au = ce ^ (cg &
			// ~H) and cn absorbs cg. cc = cg & ~Z reduces to f & ~Z.
			this.state.cg = this.state.Z | this.state.f;
			this.state.C = this.state.cg & ~(this.state.H);
			this.state.C = this.state.bA ^ this.state.C;
			this.state.bA = this.state.H | this.state.cg;
			this.state.bA = this.state.cg ^ this.state.bA;
			this.state.au = this.state.cg & ~(this.state.H);
			this.state.au = this.state.ce ^ this.state.au;
			this.state.cn = this.state.cg ^ this.state.cn;
			this.state.cc = this.state.cg & ~(this.state.Z);
			this.state.bt = this.state.H | this.state.cc;
			this.state.bt = this.state.Z ^ this.state.bt;

			// cc = az ^ (H | cc), where az still holds f & ~Z. aV absorbs cg.
			this.state.cc = this.state.H | this.state.cc;
			this.state.cc = this.state.az ^ this.state.cc;
			this.state.aV = this.state.cg ^ this.state.aV;

			// az and cg both use f & ~H. az = cg ^ (f & ~H) reads cg before cg is reset to aH ^ (f
			// & ~H).
			this.state.az = this.state.f & ~(this.state.H);
			this.state.az = this.state.cg ^ this.state.az;
			this.state.cg = this.state.f & ~(this.state.H);
			this.state.cg = this.state.aH ^ this.state.cg;

			// cb = bS ^ (S & cb) goes into x, and aD = aK ^ (S & ~aD) goes into bl. All four inner
			// values were built in the K block.
			this.state.cb = this.state.S & this.state.cb;
			this.state.cb = this.state.bS ^ this.state.cb;
			this.state.x = this.state.cb ^ this.state.x;
			this.state.aD = this.state.S & ~(this.state.aD);
			this.state.aD = this.state.aK ^ this.state.aD;
			this.state.bl = this.state.aD ^ this.state.bl;

			// Masks of bl and bE: aD = bl & ~bE, aK and cb both equal bl & bE, bS = bE & ~bl, and
			// aH and as both equal bE | bl. bJ = aL & bl.
			this.state.aD = this.state.bl & ~(this.state.bE);
			this.state.aK = this.state.bl & ~(this.state.aD);
			this.state.cb = this.state.bl & this.state.bE;
			this.state.bS = this.state.bE & ~(this.state.bl);
			this.state.aH = this.state.bS | this.state.bl;
			this.state.as = this.state.bE | this.state.bl;
			this.state.bJ = this.state.aL & this.state.bl;
			// aS is written here for the first time in apply, after many reads above, as aq ^ (af
			// & (aU ^ (P & ~(bD ^ (d & ~aS))))). The result goes into a.
			this.state.aS = this.state.d & ~(this.state.aS);
			this.state.aS = this.state.bD ^ this.state.aS;
			this.state.aS = this.state.P & ~(this.state.aS);
			this.state.aS = this.state.aU ^ this.state.aS;
			this.state.aS = this.state.af & this.state.aS;
			this.state.aS = this.state.aq ^ this.state.aS;

			this.state.a = this.state.aS ^ this.state.a;
			// at, ao, by and R each combine a with a value built in the M block. by = R ^ (ak &
			// (bW ^ (by & ~a))) goes into br.
			this.state.at = this.state.a | this.state.at;
			this.state.at = this.state.ap ^ this.state.at;
			this.state.ao = this.state.a | this.state.ao;
			this.state.ao = this.state.bR ^ this.state.ao;
			this.state.by &= ~(this.state.a);
			this.state.by = this.state.bW ^ this.state.by;
			this.state.by &= this.state.ak;
			this.state.R = this.state.a | this.state.R;
			this.state.R = this.state.cj ^ this.state.R;
			this.state.by = this.state.R ^ this.state.by;
			this.state.br = this.state.by ^ this.state.br;
			// by = a & ~G, and R = G | by equals G | a, so R = a ^ (q & (G | a)) and aY = y & (R ^
			// aY). cj, bW and bR follow from by; bR = by ^ (q & by) is by & ~q.
			this.state.by = this.state.a & ~(this.state.G);
			this.state.R = this.state.G | this.state.by;
			this.state.R = this.state.q & this.state.R;
			this.state.R = this.state.a ^ this.state.R;
			this.state.aY = this.state.R ^ this.state.aY;
			this.state.aY = this.state.y & this.state.aY;
			this.state.cj = this.state.q & this.state.by;
			this.state.bW = this.state.i & ~(this.state.by);
			this.state.bR = this.state.q & this.state.by;
			this.state.bR = this.state.by ^ this.state.bR;
			// bo = ak & ~(ci ^ (bo & ~a)), where ci still holds ac & ~U from the ac step. ci is
			// then reset to a | G.
			this.state.bo &= ~(this.state.a);
			this.state.bo = this.state.ci ^ this.state.bo;
			this.state.bo = this.state.ak & ~(this.state.bo);
			this.state.ci = this.state.a | this.state.G;
			// by = q & ~(a | G) joins ck, still i & ~G, and aO, which becomes ak & ~(aO ^ ck). bO
			// = i & ~(ci ^ bO).
			this.state.by = this.state.q & ~(this.state.ci);
			this.state.ck = this.state.by ^ this.state.ck;
			this.state.aO = this.state.ck ^ this.state.aO;
			this.state.aO = this.state.ak & ~(this.state.aO);
			this.state.bO = this.state.ci ^ this.state.bO;
			this.state.bO = this.state.i & ~(this.state.bO);

			// ci = i & ~((a | G) ^ q). ck = G & ~a, so ap = G & ~ck equals G & a and joins aI.
			this.state.ci ^= this.state.q;
			this.state.ci = this.state.i & ~(this.state.ci);
			this.state.ck = this.state.G & ~(this.state.a);
			this.state.ap = this.state.G & ~(this.state.ck);
			this.state.aI = this.state.ap ^ this.state.aI;
			// aS = q & G & ~a. ck absorbs q and yields aq = y & ~(ck & ~i) and the update to bW.
			// ck is then narrowed by i, XORed with by and masked by y.
			this.state.aS = this.state.q & this.state.ck;
			this.state.ck ^= this.state.q;
			this.state.aq = this.state.ck & ~(this.state.i);
			this.state.aq = this.state.y & ~(this.state.aq);
			this.state.bW = this.state.ck ^ this.state.bW;
			this.state.ck &= ~(this.state.i);
			this.state.ck = this.state.by ^ this.state.ck;
			this.state.ck = this.state.y & this.state.ck;
			// af = a ^ (q & a), which is a & ~q. aU = a ^ G, and bD = R ^ (i & (aU ^ q)) is the
			// last value written by apply.
			this.state.af = this.state.q & this.state.a;
			this.state.af = this.state.a ^ this.state.af;
			this.state.aU = this.state.a ^ this.state.G;
			this.state.bD = this.state.aU ^ this.state.q;
			this.state.bD &= this.state.i;
			this.state.bD = this.state.R ^ this.state.bD;
		}
}
