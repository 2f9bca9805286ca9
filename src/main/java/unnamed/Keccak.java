/*
 * Runs a fixed, straight-line boolean circuit over the integral lane fields of one LaneState,
 * using only AND, AND-NOT, OR and XOR. The object is bound to its LaneState at construction, and
 * transform walks the circuit from top to bottom. Many fields serve first as scratch space and
 * later as results, so every step depends on the values earlier steps left behind. Because all
 * operators act bit by bit, each bit position of the lanes passes through the same circuit
 * independently of its neighbours. Any other holder of the same LaneState sees every change made
 * here.
 */
package unnamed;

/**
 * Exposes the circuit through StateTransform; being final and package-private, it can be neither
 * subclassed nor created outside this package.
 */
final class Keccak implements StateTransform {

  /**
   * The only state this class touches. Being final, an instance works on one LaneState for its
   * whole life, and each call starts from whatever the previous call, or any other holder of that
   * object, left in its fields. Calls sharing one LaneState must not overlap, since every step
   * reads fields that earlier steps wrote.
   */
  private final LaneState state;

  Keccak(final LaneState laneState) {
    // Keeps the reference exactly as passed, so caller and transform share one LaneState; a null
    // argument is accepted here and surfaces only as a NullPointerException on the first field
    // access inside transform.
    this.state = laneState;
  }

  // Mixes the shared lane state in place; neither buffer is read or written.
  @Override
  public final void transform(byte[] input, byte[] output) {
    // Per bit, laneBo is set where laneUpperD is set and laneUpperT is clear, and the next XOR
    // flips exactly those bits of laneBT. Looking at four bit positions, laneUpperD = 1100 and
    // laneUpperT = 1010 give laneBo = 1100 & 0101 = 0100, so only that one bit of laneBT changes.
    state.laneBo = state.laneUpperD & ~state.laneUpperT;
    state.laneBT = state.laneBo ^ state.laneBT;
    // laneBo is reused for an unrelated value right after its first value went into laneBT;
    // swapping these steps would fold the wrong term into laneBT.
    state.laneBo = state.laneAb | state.laneUpperT;
    state.laneBo = state.laneAZ ^ state.laneBo;
    // laneAK marks the positions where exactly one of laneUpperT and laneUpperD is set, and
    // laneBJ, three steps on, the positions where both are; with T = 1010 and D = 1100 these are
    // 0110 and 1000. Most temporaries of this opening group are built from these two masks plus
    // laneAb.
    state.laneAK = state.laneUpperT ^ state.laneUpperD;
    state.laneBL = state.laneAK ^ state.laneAb;
    state.laneAz = state.laneAK & ~state.laneAb;
    state.laneBJ = state.laneUpperT & state.laneUpperD;
    // Together with the next step this yields laneBJ XOR (laneBJ AND NOT laneAb), which reduces to
    // laneBJ AND laneAb. With laneBJ = 1000 and laneAb = 0000 the first step gives 1000 and the
    // XOR gives 0000, matching 1000 & 0000.
    state.laneBK = state.laneBJ & ~state.laneAb;
    state.laneBK = state.laneBJ ^ state.laneBK;
    state.laneCd = state.laneAb | state.laneBJ;
    state.laneCd = state.laneAZ ^ state.laneCd;
    state.laneBi = state.laneAb | state.laneBJ;
    state.laneBa = state.laneUpperD & ~state.laneBJ;
    state.laneAp = state.laneAb | state.laneBa;
    state.laneAp = state.laneAZ ^ state.laneAp;
    // laneCi and laneBz both start from laneBJ & ~laneAb, recomputed rather than shared, and then
    // add laneUpperT and laneUpperD respectively.
    state.laneCi = state.laneBJ & ~state.laneAb;
    state.laneCi = state.laneUpperT ^ state.laneCi;
    state.laneBz = state.laneBJ & ~state.laneAb;
    state.laneBz = state.laneUpperD ^ state.laneBz;
    // These steps build the updated laneAE ^ (laneUpperY & ~(laneAW ^ (laneUpperI | laneAu)))
    // inside laneAu and XOR it into laneH. Since laneAu is overwritten straight after, laneH is
    // the only field that carries this result forward, and many later masks read laneH.
    state.laneAE &= ~state.laneUpperI;
    state.laneAE = state.laneAV ^ state.laneAE;
    state.laneAu = state.laneUpperI | state.laneAu;
    state.laneAu = state.laneAW ^ state.laneAu;
    state.laneAu = state.laneUpperY & ~state.laneAu;
    state.laneAu = state.laneAE ^ state.laneAu;
    state.laneH = state.laneAu ^ state.laneH;
    // A chain of XOR folds: laneBD absorbs laneC ^ (laneUpperA & laneUpperI), then laneAv absorbs
    // the new laneBD, laneAH the new laneAv and laneZ the new laneAH. Flipping one bit of that
    // first term therefore flips the same bit in all four fields.
    state.laneAu = state.laneUpperA & state.laneUpperI;
    state.laneAu = state.laneC ^ state.laneAu;
    state.laneBD = state.laneAu ^ state.laneBD;
    state.laneAv = state.laneBD ^ state.laneAv;
    state.laneAH = state.laneAv ^ state.laneAH;
    state.laneZ = state.laneAH ^ state.laneZ;
    // laneAH, laneAv and laneBD have just been folded into laneZ and are now recycled as scratch
    // values computed from the new laneZ, which is why laneZ must be updated before any of them is
    // overwritten.
    state.laneAH = state.laneR & ~state.laneZ;
    state.laneAv = state.laneZ | state.laneR;
    // (laneZ | laneR) ^ laneR keeps the laneZ bits where laneR is clear: Z = 0110 and R = 0011
    // give 0111 ^ 0011 = 0100. The next two steps keep only the laneUpperH bits outside that set
    // and then clear every bit set in laneJ.
    state.laneBD = state.laneZ | state.laneR;
    state.laneBD = state.laneR ^ state.laneBD;
    state.laneBD = state.laneUpperH & ~state.laneBD;
    state.laneBD &= ~state.laneJ;
    state.laneBc = state.laneZ | state.laneBc;
    // Another fold chain ends in laneAf. From here laneAf, laneUpperP, laneUpperH, laneD, laneZ
    // and laneUpperX feed a long run of temporaries whose results are XORed into laneBb, laneA,
    // laneO and laneUpperK.
    state.laneBn &= ~state.laneUpperI;
    state.laneBn = state.laneBZ ^ state.laneBn;
    state.laneBC = state.laneBn ^ state.laneBC;
    state.laneAf = state.laneBC ^ state.laneAf;
    // laneBC, just folded into laneAf, is reused to hold laneAf & laneUpperP; laneBR absorbs it,
    // is ORed with laneD and gets laneAf added back.
    state.laneBC = state.laneAf & state.laneUpperP;
    state.laneBR = state.laneBC ^ state.laneBR;
    state.laneBR |= state.laneD;
    state.laneBR = state.laneAf ^ state.laneBR;
    // laneBC ^ (laneUpperH & laneBC) reduces to laneBC & ~laneUpperH; with laneBC = 1010 and
    // laneUpperH = 0110 this is 1010 ^ 0010 = 1000.
    state.laneBn = state.laneUpperH & state.laneBC;
    state.laneBn = state.laneBC ^ state.laneBn;
    state.laneAY = state.laneBn ^ state.laneAY;
    state.laneAY = state.laneZ | state.laneAY;
    // Because laneBC equals laneAf & laneUpperP here, laneUpperP & ~laneBC is the same as
    // laneUpperP & ~laneAf, the value laneAW starts from a few steps later.
    state.laneBn = state.laneUpperP & ~state.laneBC;
    // laneBZ and laneAu receive the same value so that each can be changed along its own path:
    // laneAu is masked into laneD at once, while laneBZ waits until the new laneAo exists.
    state.laneBZ = state.laneUpperH & ~state.laneBn;
    state.laneAu = state.laneUpperH & ~state.laneBn;
    state.laneAu = state.laneD & ~state.laneAu;
    state.laneAE = state.laneBn ^ state.laneUpperH;
    state.laneAW = state.laneUpperP & ~state.laneAf;
    state.laneAW = state.laneUpperH & state.laneAW;
    state.laneAV = state.laneD & ~state.laneAW;
    // laneBp ^ (laneZ | laneBp | laneD) leaves the laneZ | laneD bits where laneBp is clear;
    // laneAw holds that, ORed with laneUpperX, until laneBu is XORed into it and the sum is folded
    // into laneO.
    state.laneBp = state.laneAf ^ state.laneBp;
    state.laneAw = state.laneBp | state.laneD;
    state.laneAw = state.laneZ | state.laneAw;
    state.laneAw = state.laneBp ^ state.laneAw;
    state.laneAw = state.laneUpperX | state.laneAw;
    // laneBp is recycled once its earlier value has gone into laneAw; it now holds laneUpperH &
    // laneAf, and laneAe keeps the part outside laneD for the laneAD chain.
    state.laneBp = state.laneUpperH & state.laneAf;
    state.laneAe = state.laneBp & ~state.laneD;
    // laneBY absorbs laneAf & ~laneUpperP and keeps it; laneBu becomes laneZ | (laneD & laneBY)
    // and stays untouched until laneBZ is XORed into it further down.
    state.laneBu = state.laneAf & ~state.laneUpperP;
    state.laneBY = state.laneBu ^ state.laneBY;
    state.laneBu = state.laneD & state.laneBY;
    state.laneBu = state.laneZ | state.laneBu;
    // laneBI = laneAf | laneUpperP is used three times: folded into laneAo, into laneAV and later
    // into laneBu. The updated laneAo passes into laneAu and then laneAY before laneAo is
    // overwritten.
    state.laneBI = state.laneAf | state.laneUpperP;
    state.laneAo = state.laneBI ^ state.laneAo;
    state.laneAu = state.laneAo ^ state.laneAu;
    state.laneAY = state.laneAu ^ state.laneAY;
    state.laneAV = state.laneBI ^ state.laneAV;
    state.laneAV &= ~state.laneZ;
    state.laneAu = state.laneD & ~state.laneAf;
    // laneAo is recycled as the positions where exactly one of laneAf and laneUpperP is set; for
    // 1100 and 1010 that is 0110. Its earlier value lives on only through laneAY.
    state.laneAo = state.laneAf ^ state.laneUpperP;
    // laneAD is assembled over eight dependent steps and read only by the XOR into laneBb, so no
    // step of the chain can move. The laneZ bits are cleared before laneAe is added back and
    // laneUpperX ORed in, so those two terms survive even where laneZ is set.
    state.laneAD = state.laneUpperH & state.laneAo;
    state.laneAD = state.laneBn ^ state.laneAD;
    state.laneAD = state.laneD & ~state.laneAD;
    state.laneAD = state.laneBp ^ state.laneAD;
    state.laneAD &= ~state.laneZ;
    state.laneAD = state.laneAe ^ state.laneAD;
    state.laneAD = state.laneUpperX | state.laneAD;
    state.laneAD = state.laneAY ^ state.laneAD;
    state.laneBb = state.laneAD ^ state.laneBb;
    // laneBN absorbs laneAo and laneD here and is read once more, as the last term of the laneBu
    // chain that feeds laneO.
    state.laneBN = state.laneAo ^ state.laneBN;
    state.laneBN ^= state.laneD;
    // laneBZ serves three times as scratch, contributing to laneBc, then laneAV, then laneBu. Only
    // this first use mixes in its own earlier value, laneUpperH & ~laneBn; the later two start by
    // overwriting it.
    state.laneBZ = state.laneAo ^ state.laneBZ;
    state.laneBZ &= ~state.laneD;
    state.laneBZ = state.laneAE ^ state.laneBZ;
    state.laneBc = state.laneBZ ^ state.laneBc;
    state.laneBZ = state.laneD & state.laneAo;
    state.laneBZ = state.laneAE ^ state.laneBZ;
    state.laneAV = state.laneBZ ^ state.laneAV;
    state.laneBZ = state.laneUpperH & state.laneAo;
    state.laneBZ = state.laneBC ^ state.laneBZ;
    state.laneBZ |= state.laneD;
    state.laneBZ = state.laneBY ^ state.laneBZ;
    // XORing laneBZ into laneBu, clearing the laneUpperX bits and adding laneBc gives the term
    // folded into laneA, which later masks for the laneQ and laneUpperG values read.
    state.laneBu = state.laneBZ ^ state.laneBu;
    state.laneBu &= ~state.laneUpperX;
    state.laneBu = state.laneBc ^ state.laneBu;
    state.laneA = state.laneBu ^ state.laneA;
    // A fresh laneBu chain, built from laneUpperH & ~laneAo, laneBI, laneD, laneAW, the laneZ mask
    // and laneBN, goes into laneAw, so laneO receives both laneAw terms at once.
    state.laneBu = state.laneUpperH & ~state.laneAo;
    state.laneBu = state.laneBI ^ state.laneBu;
    state.laneBu |= state.laneD;
    state.laneBu = state.laneAW ^ state.laneBu;
    state.laneBu &= ~state.laneZ;
    state.laneBu = state.laneBN ^ state.laneBu;
    state.laneAw = state.laneBu ^ state.laneAw;
    state.laneO = state.laneAw ^ state.laneO;
    // The last chain of this group routes laneBO, laneZ, laneBR, laneUpperX and laneAV through
    // laneAu into laneUpperK; laneAu is reset to laneG | laneUpperK right after, so later reads of
    // laneAu never see the folded value.
    state.laneBO = state.laneAo ^ state.laneBO;
    state.laneAu = state.laneBO ^ state.laneAu;
    state.laneAu = state.laneZ | state.laneAu;
    state.laneAu = state.laneBR ^ state.laneAu;
    state.laneAu |= state.laneUpperX;
    state.laneAu = state.laneAV ^ state.laneAu;
    state.laneUpperK = state.laneAu ^ state.laneUpperK;
    state.laneAu = state.laneG | state.laneUpperK;
    // laneAh absorbs laneBA and laneS and goes into laneUpperW, which must happen before the four
    // updates below, each of which reads laneUpperW.
    state.laneAh = state.laneBA | state.laneAh;
    state.laneAh = state.laneS ^ state.laneAh;
    state.laneUpperW = state.laneAh ^ state.laneUpperW;
    // laneAs, laneBU, laneBB and laneAP are each replaced by laneUpperW & ~(own old value)
    // combined with another field, so their results depend on both the new laneUpperW and their
    // previous contents; laneAP also takes laneAI and laneAs and lands in laneUpperL.
    state.laneAs = state.laneUpperW & ~state.laneAs;
    state.laneAs = state.laneBt ^ state.laneAs;
    state.laneBU = state.laneUpperW & ~state.laneBU;
    state.laneBU = state.laneBs ^ state.laneBU;
    state.laneBU &= ~state.laneAI;
    state.laneBB = state.laneUpperW & ~state.laneBB;
    state.laneBB = state.laneBX ^ state.laneBB;
    state.laneAP = state.laneUpperW & ~state.laneAP;
    state.laneAP = state.laneBk ^ state.laneAP;
    state.laneAP = state.laneAI | state.laneAP;
    state.laneAP = state.laneAs ^ state.laneAP;
    state.laneUpperL = state.laneAP ^ state.laneUpperL;
    // laneAP is recycled right after entering laneUpperL and starts a second chain, masked by
    // laneH, that laneCc, laneAj and laneBK complete before the sum goes into laneC.
    state.laneAP = state.laneUpperL | state.laneAZ;
    state.laneAP = state.laneCb ^ state.laneAP;
    state.laneAP = state.laneH & ~state.laneAP;
    // laneBL absorbs the new laneUpperL here and reaches laneC later through laneBK.
    state.laneBL ^= state.laneUpperL;
    state.laneCb = state.laneUpperL & ~state.laneBQ;
    state.laneCb = state.laneBK ^ state.laneCb;
    // laneCb ^ (laneCb & laneH) equals laneCb & ~laneH; for laneCb = 1100 and laneH = 0101 that is
    // 1000, and laneAs then keeps the laneAj bits outside it.
    state.laneAs = state.laneCb & state.laneH;
    state.laneAs = state.laneCb ^ state.laneAs;
    state.laneAs = state.laneAj & ~state.laneAs;
    // laneBi, laneCd and laneBo take the new laneUpperL into account here and finish much later:
    // laneBi adds laneAp and ends in the laneE chain, laneCd adds laneBo and ends in the laneQ
    // chain.
    state.laneBi = state.laneUpperL | state.laneBi;
    state.laneBi = state.laneAz ^ state.laneBi;
    state.laneBi = state.laneH & state.laneBi;
    state.laneCd &= ~state.laneUpperL;
    state.laneCd = state.laneAL ^ state.laneCd;
    state.laneCd = state.laneH & ~state.laneCd;
    state.laneBo = state.laneUpperL & ~state.laneBo;
    state.laneBo = state.laneBQ ^ state.laneBo;
    state.laneCd = state.laneBo ^ state.laneCd;
    state.laneCc &= ~state.laneUpperL;
    state.laneCc = state.laneAb ^ state.laneCc;
    state.laneAP = state.laneCc ^ state.laneAP;
    state.laneAP = state.laneAj & state.laneAP;
    state.laneBK &= ~state.laneUpperL;
    state.laneBK = state.laneBJ ^ state.laneBK;
    state.laneBK = state.laneH & ~state.laneBK;
    state.laneBK = state.laneBL ^ state.laneBK;
    state.laneAP = state.laneBK ^ state.laneAP;
    state.laneC = state.laneAP ^ state.laneC;
    // laneAP, laneBK and laneCc all receive laneBF | laneC because each is changed differently
    // afterwards. laneBo becomes (laneC | laneBF) ^ laneBF, the laneC bits outside laneBF: laneC =
    // 0110 and laneBF = 0011 give 0100.
    state.laneAP = state.laneBF | state.laneC;
    state.laneBK = state.laneBF | state.laneC;
    state.laneBL = state.laneBF & ~state.laneC;
    state.laneCc = state.laneBF | state.laneC;
    state.laneBo = state.laneC | state.laneBF;
    state.laneBo = state.laneBF ^ state.laneBo;
    // laneAZ and laneAp take laneUpperL in; laneAp hands its result to laneBi before being reused
    // as laneV & ~laneUpperL.
    state.laneAZ = state.laneUpperL | state.laneAZ;
    state.laneAZ = state.laneBT ^ state.laneAZ;
    state.laneAp = state.laneUpperL | state.laneAp;
    state.laneAp = state.laneBQ ^ state.laneAp;
    state.laneBi = state.laneAp ^ state.laneBi;
    state.laneAp = state.laneV & ~state.laneUpperL;
    state.laneBQ &= ~state.laneUpperL;
    state.laneBQ = state.laneCi ^ state.laneBQ;
    // laneCi starts as laneUpperL | laneF, and laneBT and laneAL both copy laneV & (laneUpperL |
    // laneF) before clearing laneF turns laneCi into laneUpperL & ~laneF; the order of these four
    // steps decides which value each field sees.
    state.laneCi = state.laneUpperL | state.laneF;
    state.laneBT = state.laneV & state.laneCi;
    state.laneAL = state.laneV & state.laneCi;
    state.laneCi &= ~state.laneF;
    state.laneBT = state.laneCi ^ state.laneBT;
    state.laneBT = state.laneUpperD & ~state.laneBT;
    // Masks of laneV, laneUpperL and laneF fill laneCi, laneCb, laneBk and laneAL; laneAX absorbs
    // one of them and is gated by laneAG, then by laneBX and laneBr below.
    state.laneCi = state.laneV & ~state.laneUpperL;
    state.laneCb = state.laneV & state.laneUpperL;
    state.laneBk = state.laneF & ~state.laneUpperL;
    state.laneAL = state.laneBk ^ state.laneAL;
    state.laneAX = state.laneAL ^ state.laneAX;
    state.laneAX = state.laneAG & state.laneAX;
    state.laneBk = state.laneV & state.laneBk;
    state.laneBk = state.laneF ^ state.laneBk;
    state.laneAL = state.laneUpperL & state.laneF;
    state.laneCb = state.laneAL ^ state.laneCb;
    state.laneCb = state.laneUpperD & ~state.laneCb;
    state.laneCb = state.laneBk ^ state.laneCb;
    state.laneBX = state.laneV & state.laneAL;
    state.laneBX = state.laneUpperD & ~state.laneBX;
    state.laneBX = state.laneBq ^ state.laneBX;
    state.laneAX = state.laneBX ^ state.laneAX;
    // laneBX must read laneAX before laneAX is narrowed: afterwards laneBX holds laneAX | laneBr
    // and laneAX holds laneAX & laneBr, and each later absorbs laneBs. For laneAX = 1100 and
    // laneBr = 1010 they are 1110 and 1000.
    state.laneBX = state.laneAX | state.laneBr;
    state.laneAX = state.laneBr & state.laneAX;
    // laneBq and laneBs both start from laneV & ~laneAL; that laneBs goes into laneAS, is replaced
    // by a laneCi-based term, and later absorbs the finished laneBq.
    state.laneBq = state.laneV & ~state.laneAL;
    state.laneBq = state.laneUpperD & ~state.laneBq;
    state.laneBs = state.laneV & ~state.laneAL;
    state.laneBs = state.laneUpperL ^ state.laneBs;
    state.laneAS = state.laneBs ^ state.laneAS;
    state.laneAS = state.laneAG & ~state.laneAS;
    state.laneCi = state.laneAL ^ state.laneCi;
    state.laneBs = state.laneUpperD & state.laneCi;
    state.laneBs = state.laneBk ^ state.laneBs;
    state.laneBs = state.laneAG & ~state.laneBs;
    state.laneCi = state.laneUpperD & state.laneCi;
    // laneAL is reshaped into laneUpperL ^ (laneV & ~(laneF & ~laneAL)), which joins laneBT;
    // laneAp and laneCi pick up the intermediate laneF & ~laneAL first.
    state.laneAL = state.laneF & ~state.laneAL;
    state.laneAp = state.laneAL ^ state.laneAp;
    state.laneCi = state.laneAp ^ state.laneCi;
    state.laneCi = state.laneAG & ~state.laneCi;
    state.laneCi = state.laneCb ^ state.laneCi;
    state.laneAL = state.laneV & ~state.laneAL;
    state.laneAL = state.laneUpperL ^ state.laneAL;
    state.laneBT = state.laneAL ^ state.laneBT;
    state.laneAS = state.laneBT ^ state.laneAS;
    // laneBT and laneAS are split like laneBX and laneAX above, into laneAS | laneBr and laneAS &
    // laneBr, each then added to laneCi, so laneBT must read laneAS first. laneBT also absorbs
    // laneUpperW and keeps the result, while laneAS is folded into laneUpperI.
    state.laneBT = state.laneAS | state.laneBr;
    state.laneBT = state.laneCi ^ state.laneBT;
    state.laneBT ^= state.laneUpperW;
    state.laneCc = state.laneBT & ~state.laneCc;
    state.laneAS = state.laneBr & state.laneAS;
    state.laneAS = state.laneCi ^ state.laneAS;
    state.laneUpperI = state.laneAS ^ state.laneUpperI;
    state.laneAS = state.laneBo & ~state.laneUpperI;
    // The finished laneBq, laneBs and laneAX form a fold chain: laneAa absorbs laneAX, and laneAk
    // absorbs laneBX once laneBX has taken laneBs.
    state.laneBq = state.laneAL ^ state.laneBq;
    state.laneBs = state.laneBq ^ state.laneBs;
    state.laneAX = state.laneBs ^ state.laneAX;
    state.laneAa = state.laneAX ^ state.laneAa;
    state.laneBX = state.laneBs ^ state.laneBX;
    state.laneAk = state.laneBX ^ state.laneAk;
    // laneBX becomes (laneAk & ~laneA) ^ laneA, which equals laneA | laneAk: laneA = 0101 and
    // laneAk = 0011 give 0010 ^ 0101 = 0111. laneBs then holds their overlap, 0001.
    state.laneBX = state.laneAk & ~state.laneA;
    state.laneBX = state.laneA ^ state.laneBX;
    state.laneBs = state.laneAk & state.laneA;
    // laneAK takes laneUpperL, laneBz and a laneH mask, adds laneBQ and reaches laneW through
    // laneAs; laneAU below follows the same shape into laneE, gated by laneAj.
    state.laneAK = state.laneUpperL | state.laneAK;
    state.laneAK = state.laneBz ^ state.laneAK;
    state.laneAK = state.laneH & ~state.laneAK;
    state.laneAK = state.laneBQ ^ state.laneAK;
    state.laneAs = state.laneAK ^ state.laneAs;
    state.laneW = state.laneAs ^ state.laneW;
    state.laneAU = state.laneUpperL | state.laneAU;
    state.laneAU = state.laneAz ^ state.laneAU;
    state.laneAU = state.laneH & ~state.laneAU;
    state.laneAU = state.laneBa ^ state.laneAU;
    state.laneAU = state.laneAj & ~state.laneAU;
    state.laneAU = state.laneBi ^ state.laneAU;
    state.laneE = state.laneAU ^ state.laneE;
    // With laneE updated, these temporaries split laneE and laneU into overlap and differences:
    // laneBi and laneAs both become laneU & ~laneE, laneBa and laneAX both laneE & ~laneU, and
    // laneBQ their XOR. For laneE = 1100 and laneU = 1010 that is 0010, 0100 and 0110.
    state.laneAU = state.laneE & state.laneU;
    state.laneBi = state.laneU & ~state.laneAU;
    state.laneBa = state.laneE & ~state.laneU;
    state.laneAz = state.laneBa & ~state.laneUpperK;
    state.laneAs = state.laneU & ~state.laneE;
    state.laneAK = state.laneUpperK & state.laneAs;
    state.laneBQ = state.laneE ^ state.laneU;
    state.laneBz = state.laneU | state.laneE;
    state.laneAX = state.laneBz & ~state.laneU;
    state.laneBJ = state.laneUpperL | state.laneBJ;
    state.laneBJ = state.laneBj ^ state.laneBJ;
    state.laneBJ &= state.laneH;
    state.laneBJ = state.laneAZ ^ state.laneBJ;
    state.laneBJ &= state.laneAj;
    state.laneBJ = state.laneCd ^ state.laneBJ;
    state.laneQ = state.laneBJ ^ state.laneQ;
    // laneBd is only partly built here and is finished after laneBl joins it, the total going into
    // laneT; laneBh and laneBU meanwhile go into laneP.
    state.laneBd = state.laneUpperW & ~state.laneBd;
    state.laneBd = state.laneN ^ state.laneBd;
    state.laneBd = state.laneAI | state.laneBd;
    state.laneBh = state.laneUpperW & state.laneBh;
    state.laneBh = state.laneBg ^ state.laneBh;
    state.laneBU = state.laneBh ^ state.laneBU;
    state.laneP = state.laneBU ^ state.laneP;
    // laneBU is recycled as laneP ^ laneUpperN, and its laneUpperF part goes through laneBh into
    // laneAt, which is read when laneUpperC is updated.
    state.laneBU = state.laneP ^ state.laneUpperN;
    state.laneBh = state.laneBU & state.laneUpperF;
    state.laneBh = state.laneBV ^ state.laneBh;
    state.laneAt = state.laneBh ^ state.laneAt;
    // With laneP updated, laneP, laneAj, laneUpperN and laneUpperF drive a group of temporaries;
    // laneBG, laneAB and laneCe keep partial sums, and the chain through laneAy, masked by laneX
    // and laneH, ends in laneUpperG.
    state.laneBh = state.laneP & ~state.laneAj;
    state.laneBV = state.laneAj | state.laneBh;
    state.laneBV &= ~state.laneUpperN;
    state.laneBg = state.laneBh & ~state.laneUpperN;
    state.laneBg = state.laneBh ^ state.laneBg;
    state.laneBg &= state.laneUpperF;
    state.laneN = state.laneBh ^ state.laneUpperN;
    state.laneN = state.laneUpperF & state.laneN;
    state.laneBh = state.laneUpperN | state.laneBh;
    state.laneBJ = state.laneP ^ state.laneAj;
    state.laneBG = state.laneBJ ^ state.laneBG;
    // laneP & ~laneUpperN is computed into laneCd twice; the first copy seeds laneAq, the second
    // starts laneCd's own chain, which meets laneBM and laneAq on the way into laneAc.
    state.laneCd = state.laneP & ~state.laneUpperN;
    state.laneAq = state.laneCd ^ state.laneAq;
    state.laneAq &= ~state.laneX;
    state.laneCd = state.laneP & ~state.laneUpperN;
    state.laneCd = state.laneBJ ^ state.laneCd;
    state.laneCd &= state.laneUpperF;
    state.laneCd = state.laneBV ^ state.laneCd;
    state.laneCd = state.laneX | state.laneCd;
    state.laneBV = state.laneP | state.laneAj;
    state.laneAZ = state.laneUpperF & ~state.laneBV;
    state.laneAZ = state.laneBU ^ state.laneAZ;
    state.laneAB = state.laneAZ ^ state.laneAB;
    state.laneBV = state.laneUpperN | state.laneBV;
    state.laneBV = state.laneP ^ state.laneBV;
    // laneAZ = laneAj & ~laneP, and laneBU becomes laneAZ ^ (laneUpperN | (laneAj & ~laneAZ))
    // before the laneUpperF mask and laneBJ are applied and the total lands in laneCe.
    state.laneAZ = state.laneAj & ~state.laneP;
    state.laneBU = state.laneAj & ~state.laneAZ;
    state.laneBU = state.laneUpperN | state.laneBU;
    state.laneBU = state.laneAZ ^ state.laneBU;
    state.laneBU = state.laneUpperF & state.laneBU;
    state.laneBU = state.laneBJ ^ state.laneBU;
    state.laneCe = state.laneBU ^ state.laneCe;
    state.laneAy = state.laneAZ ^ state.laneAy;
    state.laneAy &= ~state.laneX;
    state.laneAy = state.laneBg ^ state.laneAy;
    state.laneAy = state.laneH & ~state.laneAy;
    state.laneAy = state.laneAB ^ state.laneAy;
    state.laneUpperG = state.laneAy ^ state.laneUpperG;
    // With laneUpperG updated, these steps take its overlaps with laneQ and laneA. laneUpperG &
    // ~(laneUpperG & ~laneQ) is laneUpperG & laneQ, so laneAB equals laneBU, and laneAL = (laneQ &
    // ~laneUpperG) | laneUpperG equals laneBj; for laneUpperG = 1100 and laneQ = 1010 these are
    // 1000 and 1110.
    state.laneAy = state.laneUpperG & ~state.laneQ;
    state.laneAB = state.laneUpperG & ~state.laneAy;
    state.laneBg = state.laneA | state.laneUpperG;
    state.laneBU = state.laneUpperG & state.laneQ;
    state.laneBJ = state.laneBU & state.laneA;
    state.laneBj = state.laneQ | state.laneUpperG;
    state.laneBq = state.laneQ & ~state.laneUpperG;
    state.laneAL = state.laneBq | state.laneUpperG;
    state.laneCi = state.laneQ ^ state.laneUpperG;
    state.laneCb = state.laneA | state.laneCi;
    // laneAZ still holds laneAj & ~laneP, so laneN adds laneUpperN | that mask before passing
    // through laneBM, the laneH mask and laneCe into laneUpperY.
    state.laneAZ = state.laneUpperN | state.laneAZ;
    state.laneN = state.laneAZ ^ state.laneN;
    state.laneBM = state.laneN ^ state.laneBM;
    state.laneBM = state.laneH & state.laneBM;
    state.laneBM = state.laneCe ^ state.laneBM;
    state.laneUpperY = state.laneBM ^ state.laneUpperY;
    // laneBM is recycled as laneP & laneAj and drives a chain through laneBh and laneAQ that,
    // masked by laneH and joined with laneAt, updates laneUpperC.
    state.laneBM = state.laneP & state.laneAj;
    state.laneBh = state.laneBM ^ state.laneBh;
    state.laneBh = state.laneUpperF | state.laneBh;
    state.laneBh = state.laneBy ^ state.laneBh;
    state.laneAQ = state.laneBh ^ state.laneAQ;
    state.laneAQ &= state.laneH;
    state.laneAQ = state.laneAt ^ state.laneAQ;
    state.laneUpperC = state.laneAQ ^ state.laneUpperC;
    // Right after laneUpperC changes, laneAQ, laneAt, laneBh, laneBy, laneCe and laneN are reset
    // from laneUpperC, laneG and laneUpperK. laneCe and laneBy both equal laneG & ~laneUpperC &
    // ~laneUpperK here but are changed differently later.
    state.laneAQ = state.laneUpperC | state.laneG;
    state.laneAQ = state.laneUpperK & ~state.laneAQ;
    state.laneAt = state.laneUpperC | state.laneUpperK;
    state.laneBh = state.laneUpperC | state.laneG;
    state.laneBy = state.laneG & ~state.laneUpperC;
    state.laneCe = state.laneBy & ~state.laneUpperK;
    state.laneBy &= ~state.laneUpperK;
    state.laneN = state.laneG & ~state.laneUpperC;
    // laneBM still holds laneP & laneAj; with the laneUpperN bits cleared it feeds laneAZ, which
    // adds laneBG, and, via laneUpperF & ~laneBM, laneCd; both meet in laneAq, which goes into
    // laneAc.
    state.laneBM &= ~state.laneUpperN;
    state.laneAZ = state.laneBM & state.laneUpperF;
    state.laneAZ = state.laneBG ^ state.laneAZ;
    state.laneAq = state.laneAZ ^ state.laneAq;
    state.laneAq = state.laneH & ~state.laneAq;
    state.laneBM = state.laneUpperF & ~state.laneBM;
    state.laneBM = state.laneBV ^ state.laneBM;
    state.laneCd = state.laneBM ^ state.laneCd;
    state.laneAq = state.laneCd ^ state.laneAq;
    state.laneAc = state.laneAq ^ state.laneAc;
    state.laneAq = state.laneAc & ~state.laneA;
    state.laneBl = state.laneUpperW & ~state.laneBl;
    state.laneBl = state.laneAR ^ state.laneBl;
    state.laneBd = state.laneBl ^ state.laneBd;
    state.laneT = state.laneBd ^ state.laneT;
    // With laneT updated, this long run mixes it with laneL, laneD, laneAN, laneUpperJ, laneAO,
    // laneBm, laneBE, laneAf and laneUpperB. Its two main results land in laneUpperQ and
    // laneUpperM, while laneBe, laneCf, laneBw and laneAx carry partial sums onward.
    state.laneBd = state.laneD & ~state.laneT;
    state.laneBd = state.laneBE ^ state.laneBd;
    state.laneBd &= ~state.laneL;
    state.laneCg = state.laneT | state.laneCg;
    state.laneCg = state.laneAN ^ state.laneCg;
    state.laneCg ^= state.laneL;
    state.laneBl = state.laneAO & ~state.laneT;
    state.laneBl = state.laneBm ^ state.laneBl;
    state.laneAR = state.laneT | state.laneAN;
    state.laneAR = state.laneD ^ state.laneAR;
    state.laneBe = state.laneAR ^ state.laneBe;
    state.laneAR = state.laneUpperJ & ~state.laneT;
    state.laneAR = state.laneAO ^ state.laneAR;
    state.laneAR &= state.laneL;
    // laneCd and laneBM both begin from laneT | laneUpperJ; laneCd adds laneAN and is ORed with
    // laneL, while laneBM joins a laneBm, laneT and laneL term in laneBV, which is then ORed with
    // laneAf.
    state.laneCd = state.laneT | state.laneUpperJ;
    state.laneCd = state.laneAN ^ state.laneCd;
    state.laneCd = state.laneL | state.laneCd;
    state.laneBM = state.laneT | state.laneUpperJ;
    state.laneBV = state.laneBm ^ state.laneT;
    state.laneBV = state.laneL & ~state.laneBV;
    state.laneBV = state.laneBM ^ state.laneBV;
    state.laneBV = state.laneAf | state.laneBV;
    state.laneBM = state.laneD & ~state.laneT;
    state.laneBM = state.laneL | state.laneBM;
    // laneBE ^ (laneBE & ~laneT) equals laneBE & laneT; this single value is added to laneBw,
    // laneBd, laneAR and laneCf before laneAZ is reused. For laneBE = 0111 and laneT = 0101 it is
    // 0101.
    state.laneAZ = state.laneBE & ~state.laneT;
    state.laneAZ = state.laneBE ^ state.laneAZ;
    state.laneBw = state.laneAZ ^ state.laneBw;
    state.laneBw = state.laneAf | state.laneBw;
    state.laneBd = state.laneAZ ^ state.laneBd;
    state.laneBd = state.laneAf | state.laneBd;
    state.laneAR = state.laneAZ ^ state.laneAR;
    state.laneAR &= ~state.laneAf;
    state.laneAR = state.laneT ^ state.laneAR;
    state.laneAR = state.laneUpperB & ~state.laneAR;
    state.laneCf = state.laneAZ ^ state.laneCf;
    state.laneAZ = state.laneL | state.laneT;
    state.laneBV = state.laneAZ ^ state.laneBV;
    state.laneBV = state.laneUpperB & ~state.laneBV;
    state.laneAZ = state.laneBm & ~state.laneT;
    state.laneAZ = state.laneUpperJ ^ state.laneAZ;
    state.laneAZ &= state.laneL;
    state.laneAZ = state.laneUpperJ ^ state.laneAZ;
    state.laneAZ = state.laneAf | state.laneAZ;
    state.laneBG = state.laneT | state.laneAN;
    // laneBE is narrowed only now, after its full value was used; doing this earlier would change
    // the terms added to laneBd, laneBw, laneAR and laneCf.
    state.laneBE &= ~state.laneT;
    state.laneBE = state.laneAO ^ state.laneBE;
    state.laneAx = state.laneBE ^ state.laneAx;
    state.laneAx &= ~state.laneAf;
    state.laneAx = state.laneCg ^ state.laneAx;
    state.laneCg = state.laneBv & ~state.laneT;
    state.laneCg = state.laneD ^ state.laneCg;
    state.laneCg &= state.laneL;
    state.laneCg = state.laneBG ^ state.laneCg;
    state.laneBw = state.laneCg ^ state.laneBw;
    // laneBm is cleared where laneT is set only after its full value fed laneBl, laneBV and laneAZ
    // above.
    state.laneBm &= ~state.laneT;
    state.laneBm = state.laneAN ^ state.laneBm;
    state.laneAN = state.laneL & ~state.laneBm;
    state.laneAN = state.laneBl ^ state.laneAN;
    state.laneAZ = state.laneAN ^ state.laneAZ;
    state.laneBV = state.laneAZ ^ state.laneBV;
    state.laneUpperQ = state.laneBV ^ state.laneUpperQ;
    state.laneBM = state.laneBm ^ state.laneBM;
    state.laneBd = state.laneBM ^ state.laneBd;
    state.laneAR = state.laneBd ^ state.laneAR;
    state.laneUpperM = state.laneAR ^ state.laneUpperM;
    // laneCh absorbs laneT and laneBv; the sum, cleared where laneAf is set, joined with laneCf,
    // gated by laneUpperB and added to laneBw, goes into laneY.
    state.laneCh = state.laneT | state.laneCh;
    state.laneCh = state.laneBv ^ state.laneCh;
    state.laneCd = state.laneCh ^ state.laneCd;
    state.laneCd &= ~state.laneAf;
    state.laneCd = state.laneCf ^ state.laneCd;
    state.laneCd = state.laneUpperB & ~state.laneCd;
    state.laneCd = state.laneBw ^ state.laneCd;
    state.laneY = state.laneCd ^ state.laneY;
    // With laneY updated, laneC, laneY, laneBF, laneBT and laneUpperG produce staged values in
    // laneCc, laneAL, laneAP, laneAR, laneBG, laneBK, laneBd and laneCd. They wait until
    // laneUpperO is known and are then combined with it to update laneP, laneUpperL and laneT and
    // to form a new laneAL.
    state.laneCd = state.laneC | state.laneY;
    state.laneAP = state.laneCd ^ state.laneAP;
    state.laneCc = state.laneAP ^ state.laneCc;
    state.laneCc = state.laneUpperG & ~state.laneCc;
    state.laneCd = state.laneBF | state.laneCd;
    state.laneCd = state.laneBT | state.laneCd;
    state.laneAL = state.laneY & state.laneAL;
    state.laneAL = state.laneUpperG ^ state.laneAL;
    state.laneBw = state.laneBF | state.laneY;
    state.laneCf = state.laneY & state.laneBq;
    // laneBv = laneC ^ laneY seeds laneAR, laneBd, laneBM and laneBm, the last two splitting it by
    // laneBF into laneBv ^ laneBF and laneBv & ~laneBF.
    state.laneBv = state.laneC ^ state.laneY;
    state.laneAR = state.laneBT | state.laneBv;
    state.laneBd = state.laneBv & ~state.laneBF;
    state.laneBd = state.laneC ^ state.laneBd;
    state.laneBM = state.laneBv ^ state.laneBF;
    state.laneBm = state.laneBv & ~state.laneBF;
    state.laneBV = state.laneY & state.laneUpperG;
    state.laneBV = state.laneA | state.laneBV;
    state.laneBV = state.laneAL ^ state.laneBV;
    // Three parts of laneC and laneY are taken in turn, laneC & ~laneY here and laneY & laneC and
    // laneY & ~laneC below, each driving its own sub-chain. With laneC = 1100 and laneY = 1010
    // they are 0100, 1000 and 0010.
    state.laneAL = state.laneC & ~state.laneY;
    state.laneAZ = state.laneAL & ~state.laneBF;
    state.laneAZ &= ~state.laneBT;
    state.laneCd = state.laneAL ^ state.laneCd;
    state.laneCd = state.laneUpperG & ~state.laneCd;
    state.laneAN = state.laneAL | state.laneY;
    state.laneBl = state.laneAN ^ state.laneBF;
    state.laneAZ = state.laneBl ^ state.laneAZ;
    state.laneAL &= ~state.laneBT;
    state.laneAL = state.laneAP ^ state.laneAL;
    state.laneAL = state.laneUpperG & state.laneAL;
    state.laneAL = state.laneAZ ^ state.laneAL;
    state.laneAZ = state.laneY & state.laneC;
    state.laneAP = state.laneAZ & ~state.laneBT;
    state.laneAP = state.laneBd ^ state.laneAP;
    state.laneAP = state.laneUpperG & ~state.laneAP;
    state.laneBl = state.laneAZ & ~state.laneBF;
    state.laneBl = state.laneAZ ^ state.laneBl;
    state.laneAR = state.laneBl ^ state.laneAR;
    state.laneAR = state.laneUpperG & ~state.laneAR;
    state.laneBl &= ~state.laneBT;
    state.laneBl = state.laneBw ^ state.laneBl;
    state.laneAP = state.laneBl ^ state.laneAP;
    state.laneAZ = state.laneBT | state.laneAZ;
    state.laneAZ = state.laneBM ^ state.laneAZ;
    state.laneCd = state.laneAZ ^ state.laneCd;
    state.laneAZ = state.laneCi ^ state.laneY;
    state.laneBM = state.laneY & ~state.laneBq;
    state.laneBM = state.laneBU ^ state.laneBM;
    state.laneBl = state.laneY & state.laneBU;
    state.laneCb = state.laneBl ^ state.laneCb;
    state.laneBl = state.laneY & ~state.laneBF;
    // laneBK absorbs laneY into its staged laneBF | laneC, and laneBw keeps the laneBT bits
    // outside that sum before adding laneBd; laneAR receives the result.
    state.laneBK = state.laneY ^ state.laneBK;
    state.laneBw = state.laneBT & ~state.laneBK;
    state.laneBw = state.laneBd ^ state.laneBw;
    state.laneAR = state.laneBw ^ state.laneAR;
    state.laneBw = state.laneY & ~state.laneCi;
    state.laneBw = state.laneCi ^ state.laneBw;
    state.laneBj = state.laneY & ~state.laneBj;
    state.laneBj = state.laneBq ^ state.laneBj;
    state.laneBd = state.laneY & ~state.laneC;
    // laneY & ~(laneY & ~laneC) reduces to laneY & laneC; for laneY = 1010 and laneC = 1100 that
    // is 1000.
    state.laneCg = state.laneY & ~state.laneBd;
    state.laneBG = state.laneBF | state.laneCg;
    state.laneBG = state.laneBv ^ state.laneBG;
    state.laneBG &= ~state.laneBT;
    state.laneBG = state.laneBK ^ state.laneBG;
    state.laneCc = state.laneBG ^ state.laneCc;
    state.laneBm = state.laneCg ^ state.laneBm;
    state.laneBl = state.laneCg ^ state.laneBl;
    // laneCg is rebuilt as laneBd & laneBF, and laneBG and laneBK both finish from it; laneBd
    // itself is then widened by laneBF, laneAN and laneBT and closes with laneUpperG.
    state.laneCg = state.laneBd & ~state.laneBF;
    state.laneCg = state.laneBd ^ state.laneCg;
    state.laneBG = state.laneUpperG & ~state.laneCg;
    state.laneBK = state.laneBF | state.laneBd;
    state.laneBK = state.laneBd ^ state.laneBK;
    state.laneBK = state.laneBT & ~state.laneBK;
    state.laneBK = state.laneBv ^ state.laneBK;
    state.laneBG = state.laneBK ^ state.laneBG;
    state.laneBK = state.laneBT | state.laneBd;
    state.laneBK = state.laneBl ^ state.laneBK;
    state.laneBK = state.laneUpperG & state.laneBK;
    state.laneBK = state.laneCg ^ state.laneBK;
    state.laneBd = state.laneBF | state.laneBd;
    state.laneBd = state.laneAN ^ state.laneBd;
    state.laneBd = state.laneBT | state.laneBd;
    state.laneBd = state.laneBm ^ state.laneBd;
    state.laneBd ^= state.laneUpperG;
    // The steps down to the laneBU update prepare values from laneY, laneUpperG, laneQ and laneA
    // that wait until laneI is updated; they are then combined with laneI and laneAk to update
    // laneUpperP, laneUpperB, laneUpperF and laneAG.
    state.laneBm = state.laneY & ~state.laneAy;
    state.laneBm = state.laneAB ^ state.laneBm;
    state.laneAN = state.laneA | state.laneBm;
    state.laneAN = state.laneBj ^ state.laneAN;
    state.laneBm = state.laneA | state.laneBm;
    state.laneBm = state.laneAy ^ state.laneBm;
    // laneY & ~laneUpperG is computed afresh three times, into laneBj, laneCf and laneBq, because
    // each copy then changes differently: XOR with laneBq, XOR with laneUpperG, OR with laneA.
    state.laneBj = state.laneY & ~state.laneUpperG;
    state.laneBj = state.laneBq ^ state.laneBj;
    state.laneBj = state.laneA | state.laneBj;
    state.laneBj = state.laneBM ^ state.laneBj;
    state.laneAB = state.laneY & ~state.laneAB;
    state.laneAB = state.laneCi ^ state.laneAB;
    state.laneAB = state.laneA | state.laneAB;
    state.laneAB = state.laneCf ^ state.laneAB;
    state.laneCf = state.laneY & ~state.laneUpperG;
    // laneUpperG ^ (laneY & ~laneUpperG) is laneUpperG | laneY; with laneUpperG = 1100 and laneY =
    // 1010 that is 1100 ^ 0010 = 1110.
    state.laneCf = state.laneUpperG ^ state.laneCf;
    state.laneCi = state.laneCf & ~state.laneA;
    state.laneCi = state.laneY ^ state.laneCi;
    state.laneCf = state.laneA | state.laneCf;
    // laneAy, which held laneUpperG & ~laneQ, becomes laneUpperG ^ (laneY & that mask) and then
    // completes both laneCf and laneBM.
    state.laneAy = state.laneY & state.laneAy;
    state.laneAy = state.laneUpperG ^ state.laneAy;
    state.laneCf = state.laneAy ^ state.laneCf;
    state.laneBM = state.laneA | state.laneAy;
    state.laneBM = state.laneAZ ^ state.laneBM;
    state.laneBq = state.laneY & ~state.laneUpperG;
    state.laneBq = state.laneA | state.laneBq;
    state.laneBq = state.laneBw ^ state.laneBq;
    state.laneBU = state.laneY & state.laneBU;
    state.laneBU = state.laneQ ^ state.laneBU;
    state.laneBU = state.laneA & state.laneBU;
    state.laneBU = state.laneAZ ^ state.laneBU;
    state.laneAJ = state.laneCh ^ state.laneAJ;
    state.laneAJ = state.laneAf | state.laneAJ;
    state.laneAJ = state.laneBe ^ state.laneAJ;
    state.laneAJ &= state.laneUpperB;
    state.laneAJ = state.laneAx ^ state.laneAJ;
    state.laneUpperS = state.laneAJ ^ state.laneUpperS;
    // Once laneUpperS changes, laneUpperS, laneG, laneUpperC and laneUpperK generate staged values
    // (laneAx, laneBe, laneAt, laneAh, laneCe, laneBl and others) that wait for laneAi and are
    // combined with it into laneD, laneX and laneF.
    state.laneAJ = state.laneUpperS & ~state.laneG;
    state.laneAx = state.laneG & ~state.laneUpperS;
    state.laneBe = state.laneAx & ~state.laneUpperC;
    state.laneBe = state.laneAx ^ state.laneBe;
    state.laneBe &= ~state.laneUpperK;
    state.laneAx &= ~state.laneUpperC;
    state.laneAx = state.laneAJ ^ state.laneAx;
    state.laneCh = state.laneAx & ~state.laneUpperK;
    state.laneAx &= ~state.laneUpperK;
    state.laneAZ = state.laneUpperS ^ state.laneG;
    state.laneBw = state.laneAZ & ~state.laneUpperC;
    // laneCg holds laneUpperS & laneG and laneBl the laneG bits outside laneUpperS: for laneUpperS
    // = 0110 and laneG = 1100 these are 0100 and 1000.
    state.laneCg = state.laneUpperS & state.laneG;
    state.laneBl = state.laneG & ~state.laneCg;
    state.laneAt = state.laneBl ^ state.laneAt;
    state.laneBv = state.laneUpperC | state.laneBl;
    state.laneBv = state.laneAJ ^ state.laneBv;
    state.laneBv ^= state.laneUpperK;
    state.laneBh = state.laneBl ^ state.laneBh;
    state.laneBE = state.laneBh & ~state.laneUpperK;
    state.laneAx = state.laneBh ^ state.laneAx;
    state.laneN = state.laneCg ^ state.laneN;
    state.laneCe = state.laneN ^ state.laneCe;
    state.laneAO = state.laneCg & ~state.laneUpperC;
    state.laneAO &= ~state.laneUpperK;
    state.laneAO = state.laneBl ^ state.laneAO;
    state.laneBl = state.laneUpperC | state.laneCg;
    // laneAp = laneG | laneUpperS; laneBt becomes (laneUpperC | laneAp) ^ laneAp, the laneUpperC
    // bits outside it, with laneUpperK added.
    state.laneAp = state.laneG | state.laneUpperS;
    state.laneBk = state.laneAp & ~state.laneUpperC;
    state.laneBt = state.laneUpperC | state.laneAp;
    state.laneBt = state.laneAp ^ state.laneBt;
    state.laneBt ^= state.laneUpperK;
    state.laneAh = state.laneUpperC | state.laneAp;
    state.laneAh = state.laneAJ ^ state.laneAh;
    state.laneAu = state.laneAh ^ state.laneAu;
    state.laneAh = state.laneAp & ~state.laneUpperC;
    state.laneAh = state.laneCg ^ state.laneAh;
    state.laneAh &= ~state.laneUpperK;
    // laneAJ is recycled as laneAp & ~laneG, the laneUpperS bits outside laneG, and updates
    // laneCh, laneBw, laneBk and, through laneBh, laneBE.
    state.laneAJ = state.laneAp & ~state.laneG;
    state.laneCh = state.laneAJ ^ state.laneCh;
    state.laneBw = state.laneAJ ^ state.laneBw;
    state.laneBy = state.laneBw ^ state.laneBy;
    state.laneBw = state.laneUpperK & ~state.laneBw;
    state.laneBw = state.laneBh ^ state.laneBw;
    state.laneBh = state.laneUpperC | state.laneAJ;
    state.laneBh = state.laneCg ^ state.laneBh;
    state.laneBE = state.laneBh ^ state.laneBE;
    state.laneBk = state.laneAJ ^ state.laneBk;
    state.laneBk = state.laneUpperK | state.laneBk;
    state.laneBk = state.laneN ^ state.laneBk;
    state.laneAp = state.laneUpperC | state.laneAp;
    state.laneAp = state.laneAZ ^ state.laneAp;
    state.laneAh = state.laneAp ^ state.laneAh;
    // laneUpperW, laneAr, laneAI and laneBB combine into laneB; laneUpperW is then overwritten
    // with laneB ^ laneR and serves as scratch until its last assignment at the end.
    state.laneUpperW = state.laneAA & state.laneUpperW;
    state.laneUpperW = state.laneAr ^ state.laneUpperW;
    state.laneAI = state.laneUpperW | state.laneAI;
    state.laneAI = state.laneBB ^ state.laneAI;
    state.laneB = state.laneAI ^ state.laneB;
    // With laneB updated, laneB, laneR, laneZ, laneUpperH, laneJ and laneAl produce partial sums;
    // laneBD and laneBB collect the ones that later complete laneUpperO and laneUpperA.
    state.laneAI = state.laneR & state.laneB;
    state.laneBB = state.laneR & ~state.laneAI;
    state.laneBB = state.laneZ | state.laneBB;
    state.laneBB = state.laneUpperH & state.laneBB;
    state.laneAv = state.laneAI ^ state.laneAv;
    state.laneAv = state.laneUpperH & ~state.laneAv;
    state.laneBD = state.laneAv ^ state.laneBD;
    state.laneBD = state.laneAl | state.laneBD;
    // laneAI ^ (laneAI & ~laneZ) is laneAI & laneZ; with laneAI = 0110 and laneZ = 0011 that is
    // 0110 ^ 0100 = 0010. laneUpperH then splits it into laneAI (inside laneUpperH) and laneAv
    // (outside).
    state.laneAv = state.laneAI & ~state.laneZ;
    state.laneAv = state.laneAI ^ state.laneAv;
    state.laneAI = state.laneUpperH & state.laneAv;
    state.laneAv = state.laneUpperH & ~state.laneAv;
    // laneAr and laneAA both take laneZ | (laneB ^ laneR); laneAA is reshaped into laneUpperH &
    // ~(laneZ & ~(laneB ^ laneR)), while laneAr waits for the laneAC chain.
    state.laneUpperW = state.laneB ^ state.laneR;
    state.laneAr = state.laneZ | state.laneUpperW;
    state.laneAA = state.laneZ | state.laneUpperW;
    state.laneAA = state.laneUpperW ^ state.laneAA;
    state.laneAA = state.laneUpperH & ~state.laneAA;
    state.laneAp = state.laneUpperW & ~state.laneZ;
    state.laneAp = state.laneUpperW ^ state.laneAp;
    state.laneAI = state.laneAp ^ state.laneAI;
    state.laneBB = state.laneAp ^ state.laneBB;
    state.laneAH = state.laneUpperW ^ state.laneAH;
    state.laneAA = state.laneAH ^ state.laneAA;
    state.laneAA = state.laneJ | state.laneAA;
    state.laneAA = state.laneBB ^ state.laneAA;
    state.laneAA = state.laneAl | state.laneAA;
    state.laneBB = state.laneUpperH & state.laneAH;
    state.laneAH &= ~state.laneUpperH;
    // laneUpperW passes through several versions here, laneB ^ (laneZ | laneUpperW), then laneB |
    // laneR, then that with the laneR bits cleared, and each version is read before the next
    // overwrite.
    state.laneUpperW = state.laneZ | state.laneUpperW;
    state.laneUpperW = state.laneB ^ state.laneUpperW;
    state.laneAp = state.laneB & ~state.laneR;
    state.laneAp ^= state.laneZ;
    state.laneAH = state.laneAp ^ state.laneAH;
    state.laneAZ = state.laneZ | state.laneB;
    state.laneAZ = state.laneUpperH & ~state.laneAZ;
    state.laneAZ = state.laneUpperW ^ state.laneAZ;
    state.laneAZ &= ~state.laneJ;
    state.laneUpperW = state.laneB | state.laneR;
    state.laneN = state.laneUpperH & state.laneUpperW;
    state.laneN = state.laneAp ^ state.laneN;
    state.laneAZ = state.laneN ^ state.laneAZ;
    state.laneUpperW &= ~state.laneR;
    state.laneBB = state.laneUpperW ^ state.laneBB;
    state.laneBB = state.laneJ | state.laneBB;
    state.laneBB = state.laneAI ^ state.laneBB;
    state.laneBB = state.laneAl & state.laneBB;
    // laneAn is folded into laneAi, the pivot of the next group: the staged laneUpperS-group
    // values are ANDed or AND-NOTed with laneAi, adjusted by laneAa and summed into laneD, laneX
    // and laneF.
    state.laneAn = state.laneB | state.laneAn;
    state.laneAn = state.laneAT ^ state.laneAn;
    state.laneAi = state.laneAn ^ state.laneAi;
    state.laneAn = state.laneUpperM | state.laneAi;
    state.laneBy = state.laneAi & ~state.laneBy;
    state.laneBy = state.laneAx ^ state.laneBy;
    state.laneAt = state.laneAi & state.laneAt;
    state.laneAt = state.laneBe ^ state.laneAt;
    state.laneAt |= state.laneAa;
    state.laneBe = state.laneAi & ~state.laneW;
    state.laneAx = state.laneW | state.laneBe;
    state.laneAQ = state.laneAi & ~state.laneAQ;
    state.laneAQ = state.laneBE ^ state.laneAQ;
    state.laneBl = state.laneAi & ~state.laneBl;
    state.laneBl = state.laneCh ^ state.laneBl;
    state.laneBl = state.laneAa | state.laneBl;
    state.laneCh = state.laneW | state.laneAi;
    state.laneAO = state.laneAi & state.laneAO;
    state.laneAO = state.laneBv ^ state.laneAO;
    state.laneAt = state.laneAO ^ state.laneAt;
    state.laneD = state.laneAt ^ state.laneD;
    state.laneAh = state.laneAi & ~state.laneAh;
    state.laneAh = state.laneBw ^ state.laneAh;
    // laneBl absorbs laneAh and laneR and keeps the result, which laneCc and laneBH read after
    // laneUpperO and laneBE change.
    state.laneBl = state.laneAh ^ state.laneBl;
    state.laneBl ^= state.laneR;
    // laneAh is laneAi & laneW, and laneAO = laneW & ~(laneW & ~laneAi) reduces to the same value.
    state.laneAh = state.laneAi & state.laneW;
    state.laneBw = state.laneW & ~state.laneAi;
    state.laneAt = state.laneUpperM & ~state.laneBw;
    state.laneAO = state.laneW & ~state.laneBw;
    state.laneAu = state.laneAi & state.laneAu;
    state.laneAu = state.laneBt ^ state.laneAu;
    state.laneAu = state.laneAa | state.laneAu;
    state.laneAu = state.laneAQ ^ state.laneAu;
    state.laneX = state.laneAu ^ state.laneX;
    state.laneCe = state.laneAi & state.laneCe;
    state.laneCe = state.laneBk ^ state.laneCe;
    state.laneCe &= ~state.laneAa;
    state.laneCe = state.laneBy ^ state.laneCe;
    state.laneF = state.laneCe ^ state.laneF;
    state.laneCe = state.laneAi ^ state.laneW;
    // laneBx carries laneB and laneAC into laneK and is then reused for laneR ^ (laneB & ~laneZ),
    // which goes into laneAv.
    state.laneBx = state.laneB | state.laneBx;
    state.laneBx = state.laneAC ^ state.laneBx;
    state.laneK = state.laneBx ^ state.laneK;
    state.laneBx = state.laneB & ~state.laneZ;
    state.laneBx = state.laneR ^ state.laneBx;
    state.laneAv = state.laneBx ^ state.laneAv;
    // (laneZ | laneB) ^ laneB keeps the laneZ bits outside laneB, 0010 for laneZ = 0011 and laneB
    // = 0101; laneAC then becomes laneJ | (laneAr ^ (laneUpperH & ~that)).
    state.laneBx = state.laneZ | state.laneB;
    state.laneBx = state.laneB ^ state.laneBx;
    state.laneAC = state.laneUpperH & ~state.laneBx;
    state.laneAC = state.laneAr ^ state.laneAC;
    state.laneAC = state.laneJ | state.laneAC;
    state.laneBH = state.laneB | state.laneBH;
    state.laneBH = state.laneBW ^ state.laneBH;
    state.laneI = state.laneBH ^ state.laneI;
    // With laneI updated, the staged values take a laneI mask and a laneAk gate: laneAy and laneCf
    // pair into laneUpperP, laneCi completes laneCb for laneUpperB and laneBV for laneUpperF, and
    // laneBg and laneBq close the laneAG update.
    state.laneBV = state.laneI & state.laneBV;
    state.laneBV = state.laneBm ^ state.laneBV;
    state.laneBV = state.laneAk & state.laneBV;
    state.laneCb = state.laneI & state.laneCb;
    state.laneCb = state.laneAB ^ state.laneCb;
    state.laneCb |= state.laneAk;
    state.laneAy = state.laneI & state.laneAy;
    state.laneAy = state.laneBJ ^ state.laneAy;
    state.laneAy = state.laneAk | state.laneAy;
    state.laneBq = state.laneI & state.laneBq;
    state.laneBq = state.laneAN ^ state.laneBq;
    state.laneBq &= ~state.laneAk;
    state.laneCf = state.laneI & state.laneCf;
    state.laneCf = state.laneBj ^ state.laneCf;
    state.laneAy = state.laneCf ^ state.laneAy;
    state.laneUpperP = state.laneAy ^ state.laneUpperP;
    state.laneCi = state.laneI & ~state.laneCi;
    state.laneCi = state.laneBM ^ state.laneCi;
    state.laneCb = state.laneCi ^ state.laneCb;
    state.laneUpperB = state.laneCb ^ state.laneUpperB;
    // With laneUpperB updated, laneF ^ (laneF & ~laneUpperB) leaves laneF & laneUpperB in laneCb,
    // and laneBM, laneAy and laneCf take the OR, XOR and laneF-only parts: for laneF = 1100 and
    // laneUpperB = 1010 these are 1000, 1110, 0110 and 0100.
    state.laneCb = state.laneF & ~state.laneUpperB;
    state.laneCb = state.laneF ^ state.laneCb;
    state.laneBM = state.laneUpperB | state.laneF;
    state.laneAy = state.laneF ^ state.laneUpperB;
    state.laneCf = state.laneF & ~state.laneUpperB;
    state.laneBV = state.laneCi ^ state.laneBV;
    state.laneUpperF = state.laneBV ^ state.laneUpperF;
    state.laneBg = state.laneI & state.laneBg;
    state.laneBg = state.laneBU ^ state.laneBg;
    state.laneBq = state.laneBg ^ state.laneBq;
    state.laneAG = state.laneBq ^ state.laneAG;
    // laneBq and laneBg split laneF against the new laneAG into their OR and the laneF bits
    // outside laneAG; laneBg is finished later with laneBj.
    state.laneBq = state.laneF | state.laneAG;
    state.laneBg = state.laneF & ~state.laneAG;
    // laneAm is folded into laneAg, and the next steps take overlaps of laneAg with laneUpperQ and
    // laneUpperI: laneBJ = laneAg & ~(laneAg & ~laneUpperI) equals laneAg & laneUpperI, and laneCi
    // = laneAg | (laneUpperI & ~laneAg) equals laneBj.
    state.laneAm &= ~state.laneB;
    state.laneAm = state.laneBP ^ state.laneAm;
    state.laneAg = state.laneAm ^ state.laneAg;
    state.laneAm = state.laneUpperQ & state.laneAg;
    state.laneBP = state.laneUpperI ^ state.laneAg;
    state.laneBU = state.laneUpperQ & state.laneBP;
    state.laneBV = state.laneUpperI & ~state.laneAg;
    state.laneCi = state.laneAg | state.laneBV;
    state.laneBj = state.laneUpperI | state.laneAg;
    state.laneAN = state.laneAg & ~state.laneUpperI;
    state.laneBJ = state.laneAg & ~state.laneAN;
    state.laneAB = state.laneUpperY & ~state.laneAN;
    // laneBm = laneB & ~laneZ starts two chains, one through laneBH and laneBD into laneUpperO
    // and, after laneUpperH, laneBx, laneJ and laneAv are applied, one through laneBB into
    // laneUpperA.
    state.laneBm = state.laneB & ~state.laneZ;
    state.laneBH = state.laneBm & ~state.laneUpperH;
    state.laneBH = state.laneJ | state.laneBH;
    state.laneBH = state.laneAH ^ state.laneBH;
    state.laneBD = state.laneBH ^ state.laneBD;
    state.laneUpperO = state.laneBD ^ state.laneUpperO;
    // Now that laneUpperO is known, the staged laneY-group values are completed by an AND or
    // AND-NOT with it: laneBK into laneP, laneAR into laneUpperL and laneAP into laneT, while
    // laneAL absorbs laneCc and laneB instead.
    state.laneBK = state.laneUpperO & ~state.laneBK;
    state.laneBK = state.laneBG ^ state.laneBK;
    state.laneP = state.laneBK ^ state.laneP;
    state.laneBK = state.laneP & ~state.laneX;
    state.laneBG = state.laneUpperF | state.laneP;
    state.laneBD = state.laneP & state.laneX;
    state.laneAL = state.laneUpperO & ~state.laneAL;
    state.laneAL = state.laneCc ^ state.laneAL;
    state.laneAL ^= state.laneB;
    state.laneCc = state.laneAL & state.laneBl;
    state.laneAR = state.laneUpperO & ~state.laneAR;
    state.laneAR = state.laneBd ^ state.laneAR;
    state.laneUpperL = state.laneAR ^ state.laneUpperL;
    state.laneAR = state.laneUpperL & ~state.laneF;
    state.laneBd = state.laneF | state.laneUpperL;
    state.laneAP = state.laneUpperO & state.laneAP;
    state.laneAP = state.laneCd ^ state.laneAP;
    state.laneT = state.laneAP ^ state.laneT;
    state.laneAP = state.laneT & ~state.laneUpperB;
    state.laneCd = state.laneUpperB | state.laneT;
    state.laneBm = state.laneUpperH & state.laneBm;
    state.laneBm = state.laneBx ^ state.laneBm;
    state.laneBm = state.laneJ | state.laneBm;
    state.laneBm = state.laneAv ^ state.laneBm;
    state.laneBB = state.laneBm ^ state.laneBB;
    state.laneUpperA = state.laneBB ^ state.laneUpperA;
    // With laneUpperA updated, a long run combines it with laneAg, laneUpperI, laneUpperQ, laneBF,
    // laneC, laneUpperY and laneE. Its main sums land in laneH and laneV, and laneAB, laneAm,
    // laneBE and laneBt keep values read after laneV or laneAf change.
    state.laneBB = state.laneUpperA & ~state.laneBj;
    state.laneBB = state.laneUpperQ & state.laneBB;
    state.laneAv = state.laneUpperA & ~state.laneAg;
    state.laneAv = state.laneUpperQ | state.laneAv;
    state.laneBj ^= state.laneUpperA;
    state.laneBB = state.laneBj ^ state.laneBB;
    state.laneBx = state.laneUpperA & state.laneUpperI;
    state.laneBx = state.laneAg ^ state.laneBx;
    state.laneBx = state.laneUpperQ & state.laneBx;
    state.laneBH = state.laneUpperA & ~state.laneAN;
    state.laneBH = state.laneBV ^ state.laneBH;
    state.laneAH = state.laneUpperQ & state.laneBH;
    state.laneAH = state.laneBJ ^ state.laneAH;
    state.laneBW = state.laneUpperA & state.laneCi;
    state.laneBW = state.laneUpperI ^ state.laneBW;
    state.laneAm = state.laneBW ^ state.laneAm;
    state.laneAm = state.laneUpperY & state.laneAm;
    // laneBW = laneBF | laneUpperA feeds laneAr, and (laneC | laneBF | laneUpperA) ^ laneUpperA
    // leaves in laneBW the laneC | laneBF bits outside laneUpperA.
    state.laneBW = state.laneBF | state.laneUpperA;
    state.laneAr = state.laneC | state.laneBW;
    state.laneBW = state.laneC | state.laneBW;
    state.laneBW = state.laneUpperA ^ state.laneBW;
    state.laneBy = state.laneUpperA & ~state.laneUpperI;
    state.laneBy = state.laneBP ^ state.laneBy;
    state.laneBk = state.laneUpperQ & state.laneBy;
    state.laneBy &= ~state.laneUpperQ;
    state.laneAu = state.laneUpperA & ~state.laneBJ;
    state.laneAu = state.laneAg ^ state.laneAu;
    // laneAQ = laneUpperA & laneBF is split by laneC and laneUpperI into laneBt, laneBv and
    // laneBE; laneBt has its laneBb bits cleared and laneBE has them set.
    state.laneAQ = state.laneUpperA & state.laneBF;
    state.laneBt = state.laneAQ & ~state.laneUpperI;
    state.laneBt = state.laneBo ^ state.laneBt;
    state.laneBt &= ~state.laneBb;
    state.laneBv = state.laneAQ & ~state.laneC;
    state.laneBE = state.laneAQ ^ state.laneC;
    state.laneBE |= state.laneUpperI;
    state.laneBE = state.laneAQ ^ state.laneBE;
    state.laneBE = state.laneBb | state.laneBE;
    state.laneAT = state.laneUpperA & ~state.laneAN;
    state.laneAT = state.laneAN ^ state.laneAT;
    state.laneAT &= ~state.laneUpperQ;
    state.laneAT = state.laneBH ^ state.laneAT;
    state.laneAB = state.laneAT ^ state.laneAB;
    // laneAT = laneBF ^ laneUpperA is absorbed by laneAr; laneBH must take laneUpperI & laneAr,
    // ORed with laneBb, before laneAr is replaced by the laneUpperI bits outside it.
    state.laneAT = state.laneBF ^ state.laneUpperA;
    state.laneAr = state.laneAT ^ state.laneAr;
    state.laneBH = state.laneUpperI & state.laneAr;
    state.laneBH = state.laneBb | state.laneBH;
    state.laneAr = state.laneUpperI & ~state.laneAr;
    state.laneAI = state.laneC | state.laneAT;
    // laneUpperW serves as scratch twice: first to close laneBE, which laneK then gates, and then,
    // rebuilt from laneUpperA & ~laneBF, to complete laneAS and laneBW before its last version
    // feeds laneAN.
    state.laneUpperW = state.laneAI | state.laneUpperI;
    state.laneUpperW = state.laneBW ^ state.laneUpperW;
    state.laneBE = state.laneUpperW ^ state.laneBE;
    state.laneBE = state.laneK & state.laneBE;
    state.laneAI &= ~state.laneUpperI;
    state.laneUpperW = state.laneUpperA & ~state.laneBF;
    state.laneAS = state.laneUpperW ^ state.laneAS;
    state.laneAS &= ~state.laneBb;
    state.laneBW = state.laneUpperW ^ state.laneC;
    state.laneUpperW = state.laneUpperA & ~state.laneUpperW;
    state.laneUpperW = state.laneC | state.laneUpperW;
    state.laneUpperW = state.laneAQ ^ state.laneUpperW;
    state.laneUpperW = state.laneUpperI & ~state.laneUpperW;
    state.laneUpperW = state.laneAT ^ state.laneUpperW;
    state.laneN = state.laneUpperA & state.laneAN;
    state.laneN = state.laneAN ^ state.laneN;
    state.laneN = state.laneUpperQ & ~state.laneN;
    state.laneN = state.laneBj ^ state.laneN;
    state.laneAm = state.laneN ^ state.laneAm;
    // laneN is rebuilt as laneAg ^ (laneUpperA & ~laneUpperI) and reused by laneBy, laneBj and
    // laneAH; laneBj and laneAH, gated by laneUpperQ and laneUpperY, meet laneBU (ORed with laneE)
    // in the sum folded into laneH, while laneBy waits for the laneV sum.
    state.laneN = state.laneUpperA & ~state.laneUpperI;
    state.laneN = state.laneAg ^ state.laneN;
    state.laneBy = state.laneN ^ state.laneBy;
    state.laneBy = state.laneUpperY & ~state.laneBy;
    state.laneBj = state.laneUpperQ & ~state.laneN;
    state.laneBj = state.laneAu ^ state.laneBj;
    state.laneBj = state.laneUpperY & state.laneBj;
    state.laneAu = state.laneUpperA & ~state.laneBP;
    state.laneAu = state.laneBP ^ state.laneAu;
    state.laneBU = state.laneAu ^ state.laneBU;
    state.laneBU = state.laneUpperY & ~state.laneBU;
    state.laneBU = state.laneAH ^ state.laneBU;
    state.laneBU = state.laneE | state.laneBU;
    state.laneAu = state.laneUpperQ & ~state.laneAu;
    state.laneAH = state.laneUpperA & ~state.laneBV;
    state.laneAH = state.laneBP ^ state.laneAH;
    state.laneAH = state.laneUpperQ | state.laneAH;
    state.laneAH = state.laneN ^ state.laneAH;
    state.laneBj = state.laneAH ^ state.laneBj;
    state.laneBU = state.laneBj ^ state.laneBU;
    state.laneH = state.laneBU ^ state.laneH;
    state.laneBG = state.laneH & state.laneBG;
    // laneBJ and laneBP are rebuilt from laneUpperA, laneUpperI, laneUpperQ and laneUpperY;
    // laneBP, after laneBx and laneE are applied, is joined by laneAv and laneBy and folded into
    // laneV.
    state.laneBU = state.laneUpperA & ~state.laneUpperI;
    state.laneBU = state.laneBJ ^ state.laneBU;
    state.laneBJ = state.laneUpperQ & ~state.laneBU;
    state.laneBJ = state.laneBU ^ state.laneBJ;
    state.laneBU = state.laneUpperA & state.laneAg;
    state.laneBU = state.laneBP ^ state.laneBU;
    state.laneBP = state.laneUpperQ & state.laneBU;
    state.laneBP = state.laneUpperI ^ state.laneBP;
    state.laneBP = state.laneUpperY & state.laneBP;
    state.laneBP = state.laneBx ^ state.laneBP;
    state.laneBP = state.laneE | state.laneBP;
    state.laneAv = state.laneBU ^ state.laneAv;
    state.laneBy = state.laneAv ^ state.laneBy;
    state.laneBP = state.laneBy ^ state.laneBP;
    state.laneV = state.laneBP ^ state.laneV;
    // With laneV updated, laneBP holds laneUpperL & ~laneV and laneBy laneUpperL & ~laneBP, which
    // is laneUpperL & laneV; for laneUpperL = 1100 and laneV = 1010 these are 0100 and 1000.
    state.laneBP = state.laneUpperL & ~state.laneV;
    state.laneBy = state.laneUpperL & ~state.laneBP;
    state.laneBd = state.laneBP ^ state.laneBd;
    state.laneBd &= ~state.laneAG;
    state.laneBd = state.laneV ^ state.laneBd;
    state.laneAv = state.laneF | state.laneBP;
    state.laneAv = state.laneUpperL ^ state.laneAv;
    state.laneAv = state.laneAG | state.laneAv;
    state.laneBU = state.laneF | state.laneBP;
    state.laneBx = state.laneBP & ~state.laneF;
    // laneAH and laneN both start from laneF | laneBj; laneN adds the laneBy value above, while
    // laneAH adds laneUpperL | laneBj after laneBy has been rebuilt to that.
    state.laneBj = state.laneV & ~state.laneUpperL;
    state.laneAH = state.laneF | state.laneBj;
    state.laneN = state.laneF | state.laneBj;
    state.laneN = state.laneBy ^ state.laneN;
    state.laneBy = state.laneUpperL | state.laneBj;
    state.laneAH = state.laneBy ^ state.laneAH;
    state.laneAH = state.laneAG | state.laneAH;
    state.laneBy &= ~state.laneF;
    state.laneBy = state.laneV ^ state.laneBy;
    state.laneAH = state.laneBy ^ state.laneAH;
    state.laneBj &= ~state.laneF;
    state.laneBj = state.laneBP ^ state.laneBj;
    state.laneBg = state.laneBj ^ state.laneBg;
    state.laneBj = state.laneUpperL | state.laneV;
    state.laneAR = state.laneBj ^ state.laneAR;
    state.laneBj = state.laneAG & ~state.laneAR;
    state.laneBj = state.laneV ^ state.laneBj;
    state.laneAv = state.laneAR ^ state.laneAv;
    // laneBP must read laneAR | laneAG before laneAR is itself ORed with laneAG; both then hold
    // (laneV ^ laneF) | laneAG and add different terms, laneBx for laneBP and laneN for laneAR.
    state.laneAR = state.laneV ^ state.laneF;
    state.laneBP = state.laneAR | state.laneAG;
    state.laneBP = state.laneBx ^ state.laneBP;
    state.laneAR |= state.laneAG;
    state.laneAR = state.laneN ^ state.laneAR;
    // laneN is recycled as laneV ^ laneUpperL; added to laneBU it completes laneBq, which already
    // holds laneF | laneAG.
    state.laneN = state.laneV ^ state.laneUpperL;
    state.laneBU = state.laneN ^ state.laneBU;
    state.laneBq = state.laneBU ^ state.laneBq;
    // laneAu, gated by laneUpperY, joined with laneBB, cleared where laneE is set and joined with
    // laneAB, is folded into laneAf.
    state.laneBU = state.laneUpperA & state.laneCi;
    state.laneAu = state.laneBU ^ state.laneAu;
    state.laneAu = state.laneUpperY & state.laneAu;
    state.laneAu = state.laneBB ^ state.laneAu;
    state.laneAu &= ~state.laneE;
    state.laneAu = state.laneAB ^ state.laneAu;
    state.laneAf = state.laneAu ^ state.laneAf;
    // With laneAf updated, laneAu and laneAB both get laneAf & ~laneUpperP, and laneBB, laneBU and
    // laneBy all get laneAf & laneUpperP: for 1100 and 1010 these are 0100 and 1000. laneN and
    // laneBx take the laneD overlaps of laneAf and of laneUpperP ^ laneAf.
    state.laneAu = state.laneAf & ~state.laneUpperP;
    state.laneAB = state.laneAf & ~state.laneUpperP;
    state.laneBB = state.laneAf & state.laneUpperP;
    state.laneBU = state.laneAf & state.laneUpperP;
    state.laneN = state.laneAf & state.laneD;
    state.laneBx = state.laneUpperP ^ state.laneAf;
    state.laneBx = state.laneD & state.laneBx;
    state.laneBy = state.laneAf & state.laneUpperP;
    // laneCi, still laneAg | laneUpperI, is masked by laneUpperA and added to laneBV, and closes
    // the laneBk chain, gated by laneUpperY and laneE, that updates laneUpperV.
    state.laneCi = state.laneUpperA & state.laneCi;
    state.laneCi = state.laneBV ^ state.laneCi;
    state.laneBk = state.laneCi ^ state.laneBk;
    state.laneBk = state.laneUpperY & ~state.laneBk;
    state.laneBk = state.laneBJ ^ state.laneBk;
    state.laneBk &= ~state.laneE;
    state.laneBk = state.laneAm ^ state.laneBk;
    state.laneUpperV = state.laneBk ^ state.laneUpperV;
    // laneBk is recycled as laneBF & ~laneUpperA, so laneAm = laneBk | laneUpperA equals laneBF |
    // laneUpperA; laneBJ, laneAI and laneBH carry it into laneBE, which also takes laneZ.
    state.laneBk = state.laneBF & ~state.laneUpperA;
    state.laneAm = state.laneBk | state.laneUpperA;
    state.laneBJ = state.laneAm & ~state.laneC;
    state.laneBJ = state.laneBF ^ state.laneBJ;
    state.laneAI = state.laneBJ ^ state.laneAI;
    state.laneBH = state.laneAI ^ state.laneBH;
    state.laneBE = state.laneBH ^ state.laneBE;
    state.laneBE ^= state.laneZ;
    // The finished laneBE and laneBl are split four ways, though laneBH equals laneCi (their OR)
    // and laneAI equals laneBV (laneBE & ~laneBl); for laneBE = 1100 and laneBl = 1010 these are
    // 1110 and 0100.
    state.laneBH = state.laneBl | state.laneBE;
    state.laneAI = state.laneBE & ~state.laneBl;
    state.laneCi = state.laneBl | state.laneBE;
    state.laneBV = state.laneBE & ~state.laneBl;
    state.laneAr = state.laneBJ ^ state.laneAr;
    state.laneAm &= ~state.laneC;
    state.laneAm &= ~state.laneUpperI;
    state.laneAm = state.laneBv ^ state.laneAm;
    state.laneAm = state.laneK & ~state.laneAm;
    state.laneBL = state.laneBk ^ state.laneBL;
    state.laneBL |= state.laneUpperI;
    state.laneBL = state.laneC ^ state.laneBL;
    state.laneBL = state.laneBb | state.laneBL;
    state.laneBv = state.laneC | state.laneBk;
    state.laneBv = state.laneBF ^ state.laneBv;
    // laneAN collects laneUpperI & laneBv and laneBW, cleared where laneBb is set, plus
    // laneUpperW, and becomes the last term of the laneBt chain.
    state.laneAN = state.laneUpperI & state.laneBv;
    state.laneAN = state.laneBW ^ state.laneAN;
    state.laneAN &= ~state.laneBb;
    state.laneAN = state.laneUpperW ^ state.laneAN;
    state.laneBv &= ~state.laneUpperI;
    state.laneBv = state.laneAT ^ state.laneBv;
    state.laneBL = state.laneBv ^ state.laneBL;
    // laneBk ^ (laneBk & ~laneC) is laneBk & laneC; with laneBk = 0110 and laneC = 0011 that is
    // 0010. Masked by laneUpperI and added to laneBo, it joins laneBt, which laneK gates before
    // laneAN completes the update of laneUpperN.
    state.laneBv = state.laneBk & ~state.laneC;
    state.laneBv = state.laneBk ^ state.laneBv;
    state.laneBv = state.laneUpperI & state.laneBv;
    state.laneBv = state.laneBo ^ state.laneBv;
    state.laneBt = state.laneBv ^ state.laneBt;
    state.laneBt = state.laneK & ~state.laneBt;
    state.laneBt = state.laneAN ^ state.laneBt;
    state.laneUpperN = state.laneBt ^ state.laneUpperN;
    // The final steps derive values from the new laneUpperN and laneUpperF and leave them in the
    // state on return: laneBt and laneBv both hold laneUpperN & ~laneUpperF, laneBo and laneUpperW
    // both laneUpperN & laneUpperF, and laneAN their XOR.
    state.laneBt = state.laneUpperN & ~state.laneUpperF;
    state.laneAN = state.laneUpperF ^ state.laneUpperN;
    state.laneBv = state.laneUpperN & ~state.laneUpperF;
    state.laneBo = state.laneUpperN & state.laneUpperF;
    state.laneUpperW = state.laneUpperN & state.laneUpperF;
    // laneAp ends as laneAT ^ (laneC | laneBk), with laneAT still laneBF ^ laneUpperA.
    state.laneAp = state.laneC | state.laneBk;
    state.laneAp = state.laneAT ^ state.laneAp;
  }
}
