/*
 * Declares integer constants that give zero-based positions, and integer arrays of attribute ids
 * that those positions index into. Nothing links a constant to a particular array, so the caller
 * must pair each INDEX value with the array it was counted against. The same id often sits in
 * several arrays at different positions, so one index is only correct for one array. The class
 * keeps no state beyond these static fields and needs no setup or call order; the arrays are built
 * once, when the class is initialized.
 */
package app.res;

/**
 * Styleable attribute id arrays and the attribute indices used within them.
 */
public final class ResourceIds {
    /**
     * Each INDEX constant is a static final int set from a literal, so the compiler copies its
     * value into every class that reads it. Changing a value here has no effect on a caller until
     * that caller is recompiled. Values are zero-based, so 15 names the sixteenth entry, and the
     * array it is used with needs at least 16 entries.
     */
    public static final int INDEX_A0 = 15;
    public static final int INDEX_A1 = 37;
    public static final int INDEX_A3 = 11;
    public static final int INDEX_A4 = 6;
    /**
     * Many names share a value, such as INDEX_A5 and INDEX_A6, which are both 0. A shared value
     * only means the same position, not the same attribute or array, so never merge two names
     * because their numbers match.
     */
    public static final int INDEX_A5 = 0;
    public static final int INDEX_A6 = 0;
    /**
     * INDEX_A7 through INDEX_Z7 count from 36 to 61 with no gap, carrying on from INDEX_a7 through
     * INDEX_z7, which count from 10 to 35. Reading with INDEX_Z7 therefore needs an array of at
     * least 62 entries, or Java throws ArrayIndexOutOfBoundsException.
     */
    public static final int INDEX_A7 = 36;
    public static final int INDEX_B0 = 16;
    public static final int INDEX_B1 = 39;
    public static final int INDEX_B3 = 12;
    public static final int INDEX_B4 = 7;
    public static final int INDEX_B6 = 1;
    public static final int INDEX_B7 = 37;
    public static final int INDEX_C0 = 17;
    public static final int INDEX_C1 = 40;
    /**
     * INDEX_C2 and INDEX_D2 are 0 and 1, the first two positions, so they stay in range for any
     * array with at least two entries.
     */
    public static final int INDEX_C2 = 0;
    public static final int INDEX_C3 = 13;
    public static final int INDEX_C4 = 8;
    public static final int INDEX_C6 = 2;
    public static final int INDEX_C7 = 38;
    public static final int INDEX_D0 = 18;
    public static final int INDEX_D1 = 41;
    public static final int INDEX_D2 = 1;
    public static final int INDEX_D3 = 14;
    public static final int INDEX_D4 = 9;
    public static final int INDEX_D6 = 3;
    public static final int INDEX_D7 = 39;
    public static final int INDEX_E0 = 19;
    public static final int INDEX_E3 = 15;
    public static final int INDEX_E4 = 10;
    public static final int INDEX_E5 = 0;
    public static final int INDEX_E6 = 4;
    public static final int INDEX_E7 = 40;
    public static final int INDEX_F0 = 20;
    public static final int INDEX_F3 = 16;
    public static final int INDEX_F6 = 5;
    public static final int INDEX_F7 = 41;
    /**
     * INDEX_G through INDEX_Z count from 0 to 19 in alphabetical order. For example, INDEX_Z is 19
     * and needs an array of at least 20 entries; a shorter array makes the read throw instead of
     * returning a default.
     */
    public static final int INDEX_G = 0;
    public static final int INDEX_G0 = 21;
    public static final int INDEX_G2 = 0;
    /**
     * INDEX_G3 jumps from 16 (INDEX_F3) to 19, so positions 17 and 18 have no name here. Those
     * array entries still count, and removing them from an array would shift INDEX_G3 and every
     * later position.
     */
    public static final int INDEX_G3 = 19;
    public static final int INDEX_G6 = 6;
    public static final int INDEX_G7 = 42;
    public static final int INDEX_H = 1;
    /**
     * INDEX_H0 is 23, while INDEX_G0 is 21, so position 22 has no name in this run of letters;
     * INDEX_c0 is also 22, but that alone does not tie it to the same array.
     */
    public static final int INDEX_H0 = 23;
    public static final int INDEX_H1 = 0;
    public static final int INDEX_H3 = 20;
    public static final int INDEX_H4 = 0;
    public static final int INDEX_H5 = 0;
    public static final int INDEX_H6 = 7;
    public static final int INDEX_H7 = 43;
    public static final int INDEX_I = 2;
    public static final int INDEX_I1 = 1;
    public static final int INDEX_I3 = 21;
    public static final int INDEX_I4 = 1;
    public static final int INDEX_I6 = 8;
    public static final int INDEX_I7 = 44;
    public static final int INDEX_J = 3;
    public static final int INDEX_J4 = 2;
    public static final int INDEX_J6 = 9;
    public static final int INDEX_J7 = 45;
    public static final int INDEX_K = 4;
    public static final int INDEX_K1 = 0;
    public static final int INDEX_K3 = 0;
    public static final int INDEX_K4 = 3;
    public static final int INDEX_K6 = 10;
    public static final int INDEX_K7 = 46;
    public static final int INDEX_L = 5;
    public static final int INDEX_L0 = 3;
    public static final int INDEX_L1 = 1;
    public static final int INDEX_L2 = 0;
    public static final int INDEX_L3 = 1;
    public static final int INDEX_L5 = 0;
    /**
     * INDEX_L6 is 12 and INDEX_M6 is 14, skipping 11 and 13 after INDEX_K6 at 10, so a run of
     * letter names does not mean a run of positions.
     */
    public static final int INDEX_L6 = 12;
    public static final int INDEX_L7 = 47;
    public static final int INDEX_M = 6;
    public static final int INDEX_M1 = 2;
    public static final int INDEX_M2 = 1;
    public static final int INDEX_M3 = 2;
    public static final int INDEX_M4 = 0;
    public static final int INDEX_M5 = 1;
    public static final int INDEX_M6 = 14;
    public static final int INDEX_M7 = 48;
    public static final int INDEX_N = 7;
    public static final int INDEX_N0 = 0;
    public static final int INDEX_N2 = 2;
    public static final int INDEX_N3 = 3;
    public static final int INDEX_N4 = 1;
    public static final int INDEX_N5 = 2;
    public static final int INDEX_N7 = 49;
    public static final int INDEX_O = 8;
    public static final int INDEX_O1 = 0;
    public static final int INDEX_O5 = 3;
    public static final int INDEX_O6 = 0;
    public static final int INDEX_O7 = 50;
    public static final int INDEX_P = 9;
    public static final int INDEX_P1 = 1;
    public static final int INDEX_P3 = 1;
    public static final int INDEX_P4 = 0;
    public static final int INDEX_P5 = 4;
    public static final int INDEX_P7 = 51;
    public static final int INDEX_Q = 10;
    public static final int INDEX_Q0 = 0;
    public static final int INDEX_Q1 = 2;
    public static final int INDEX_Q3 = 2;
    public static final int INDEX_Q4 = 1;
    public static final int INDEX_Q5 = 5;
    public static final int INDEX_Q6 = 0;
    public static final int INDEX_Q7 = 52;
    public static final int INDEX_R = 11;
    public static final int INDEX_R0 = 1;
    public static final int INDEX_R1 = 3;
    public static final int INDEX_R3 = 3;
    public static final int INDEX_R5 = 6;
    public static final int INDEX_R6 = 1;
    public static final int INDEX_R7 = 53;
    public static final int INDEX_S = 12;
    public static final int INDEX_S0 = 3;
    public static final int INDEX_S1 = 4;
    public static final int INDEX_S3 = 4;
    public static final int INDEX_S5 = 7;
    public static final int INDEX_S6 = 2;
    public static final int INDEX_S7 = 54;
    public static final int INDEX_T = 13;
    public static final int INDEX_T0 = 4;
    public static final int INDEX_T1 = 5;
    public static final int INDEX_T3 = 5;
    public static final int INDEX_T4 = 0;
    public static final int INDEX_T5 = 8;
    public static final int INDEX_T6 = 3;
    public static final int INDEX_T7 = 55;
    public static final int INDEX_U = 14;
    public static final int INDEX_U0 = 5;
    public static final int INDEX_U1 = 6;
    public static final int INDEX_U3 = 7;
    public static final int INDEX_U4 = 1;
    public static final int INDEX_U5 = 9;
    public static final int INDEX_U6 = 4;
    /**
     * INDEX_U7 is 56, one past INDEX_T7 at 55, following the same step-by-one rule as the rest of
     * the 7 suffix names.
     */
    public static final int INDEX_U7 = 56;
    public static final int INDEX_V = 15;
    public static final int INDEX_V0 = 6;
    public static final int INDEX_V1 = 7;
    public static final int INDEX_V3 = 8;
    public static final int INDEX_V4 = 2;
    public static final int INDEX_V6 = 5;
    public static final int INDEX_V7 = 57;
    public static final int INDEX_W = 16;
    public static final int INDEX_W0 = 7;
    public static final int INDEX_W1 = 8;
    public static final int INDEX_W3 = 9;
    public static final int INDEX_W6 = 6;
    public static final int INDEX_W7 = 58;
    public static final int INDEX_X = 17;
    public static final int INDEX_X0 = 8;
    public static final int INDEX_X1 = 9;
    public static final int INDEX_X3 = 10;
    public static final int INDEX_X4 = 0;
    public static final int INDEX_X5 = 2;
    public static final int INDEX_X6 = 7;
    public static final int INDEX_X7 = 59;
    public static final int INDEX_Y = 18;
    public static final int INDEX_Y0 = 9;
    public static final int INDEX_Y1 = 10;
    public static final int INDEX_Y4 = 1;
    public static final int INDEX_Y5 = 3;
    public static final int INDEX_Y6 = 8;
    public static final int INDEX_Y7 = 60;
    public static final int INDEX_Z = 19;
    public static final int INDEX_Z0 = 10;
    public static final int INDEX_Z1 = 11;
    public static final int INDEX_Z3 = 0;
    public static final int INDEX_Z4 = 2;
    public static final int INDEX_Z5 = 4;
    public static final int INDEX_Z6 = 9;
    public static final int INDEX_Z7 = 61;
    public static final int INDEX_a0 = 20;
    /**
     * INDEX_a1 is 11, the same value as INDEX_Z1, so the 1 suffix names do not form one strictly
     * rising sequence across upper and lower case.
     */
    public static final int INDEX_a1 = 11;
    public static final int INDEX_a2 = 12;
    public static final int INDEX_a4 = 1;
    public static final int INDEX_a6 = 5;
    public static final int INDEX_a7 = 10;
    /**
     * INDEX_a8 through INDEX_j8 count from 64 to 73, so INDEX_j8 needs an array of at least 74
     * entries. INDEX_l8, INDEX_m8 and INDEX_n8 start again at 0, 1 and 2, so the 8 suffix does not
     * stand for one array.
     */
    public static final int INDEX_a8 = 64;
    public static final int INDEX_b0 = 21;
    public static final int INDEX_b1 = 12;
    public static final int INDEX_b2 = 13;
    public static final int INDEX_b4 = 2;
    public static final int INDEX_b6 = 6;
    public static final int INDEX_b7 = 11;
    public static final int INDEX_b8 = 65;
    public static final int INDEX_c0 = 22;
    public static final int INDEX_c1 = 13;
    public static final int INDEX_c2 = 14;
    public static final int INDEX_c4 = 3;
    public static final int INDEX_c5 = 0;
    public static final int INDEX_c7 = 12;
    public static final int INDEX_c8 = 66;
    public static final int INDEX_d0 = 23;
    public static final int INDEX_d1 = 14;
    public static final int INDEX_d2 = 15;
    public static final int INDEX_d4 = 4;
    public static final int INDEX_d5 = 1;
    public static final int INDEX_d7 = 13;
    public static final int INDEX_d8 = 67;
    public static final int INDEX_e0 = 24;
    public static final int INDEX_e1 = 15;
    public static final int INDEX_e2 = 16;
    public static final int INDEX_e4 = 5;
    public static final int INDEX_e5 = 2;
    public static final int INDEX_e7 = 14;
    public static final int INDEX_e8 = 68;
    public static final int INDEX_f0 = 25;
    public static final int INDEX_f1 = 16;
    public static final int INDEX_f2 = 17;
    public static final int INDEX_f4 = 6;
    public static final int INDEX_f5 = 3;
    public static final int INDEX_f6 = 0;
    public static final int INDEX_f7 = 15;
    public static final int INDEX_f8 = 69;
    public static final int INDEX_g0 = 26;
    public static final int INDEX_g1 = 17;
    public static final int INDEX_g2 = 18;
    public static final int INDEX_g4 = 7;
    public static final int INDEX_g5 = 4;
    public static final int INDEX_g6 = 1;
    public static final int INDEX_g7 = 16;
    public static final int INDEX_g8 = 70;
    public static final int INDEX_h1 = 18;
    public static final int INDEX_h2 = 19;
    public static final int INDEX_h3 = 0;
    public static final int INDEX_h4 = 8;
    public static final int INDEX_h6 = 2;
    public static final int INDEX_h7 = 17;
    public static final int INDEX_h8 = 71;
    public static final int INDEX_i1 = 19;
    public static final int INDEX_i2 = 20;
    public static final int INDEX_i3 = 1;
    public static final int INDEX_i4 = 9;
    public static final int INDEX_i6 = 3;
    public static final int INDEX_i7 = 18;
    public static final int INDEX_i8 = 72;
    public static final int INDEX_j1 = 20;
    public static final int INDEX_j2 = 21;
    public static final int INDEX_j3 = 2;
    public static final int INDEX_j6 = 4;
    public static final int INDEX_j7 = 19;
    public static final int INDEX_j8 = 73;
    public static final int INDEX_k1 = 21;
    public static final int INDEX_k2 = 22;
    public static final int INDEX_k3 = 3;
    public static final int INDEX_k4 = 0;
    public static final int INDEX_k6 = 5;
    public static final int INDEX_k7 = 20;
    /**
     * INDEX_l through INDEX_t count from 0 to 8, and INDEX_w, INDEX_x and INDEX_y start again at
     * 0, 1 and 2. A single letter with no digit is therefore not one continuous series either.
     */
    public static final int INDEX_l = 0;
    /**
     * INDEX_l0 through INDEX_z0 count from 0 to 14, and INDEX_A0 through INDEX_G0 carry on from 15
     * to 21 without a gap. Together they address positions 0 to 21, so the array they are used
     * with needs at least 22 entries.
     */
    public static final int INDEX_l0 = 0;
    public static final int INDEX_l1 = 22;
    public static final int INDEX_l2 = 23;
    public static final int INDEX_l3 = 4;
    public static final int INDEX_l4 = 1;
    public static final int INDEX_l6 = 6;
    public static final int INDEX_l7 = 21;
    public static final int INDEX_l8 = 0;
    public static final int INDEX_m = 1;
    public static final int INDEX_m0 = 1;
    public static final int INDEX_m1 = 23;
    public static final int INDEX_m3 = 5;
    public static final int INDEX_m4 = 2;
    public static final int INDEX_m6 = 7;
    public static final int INDEX_m7 = 22;
    public static final int INDEX_m8 = 1;
    public static final int INDEX_n = 2;
    public static final int INDEX_n0 = 2;
    public static final int INDEX_n1 = 24;
    public static final int INDEX_n2 = 0;
    public static final int INDEX_n3 = 6;
    public static final int INDEX_n4 = 3;
    public static final int INDEX_n6 = 8;
    public static final int INDEX_n7 = 23;
    public static final int INDEX_n8 = 2;
    public static final int INDEX_o = 3;
    public static final int INDEX_o0 = 3;
    public static final int INDEX_o1 = 25;
    public static final int INDEX_o2 = 1;
    public static final int INDEX_o4 = 4;
    public static final int INDEX_o6 = 9;
    public static final int INDEX_o7 = 24;
    public static final int INDEX_p = 4;
    public static final int INDEX_p0 = 4;
    public static final int INDEX_p1 = 26;
    public static final int INDEX_p3 = 0;
    public static final int INDEX_p4 = 5;
    public static final int INDEX_p7 = 25;
    public static final int INDEX_q = 5;
    public static final int INDEX_q0 = 5;
    public static final int INDEX_q1 = 27;
    public static final int INDEX_q3 = 1;
    public static final int INDEX_q4 = 6;
    public static final int INDEX_q7 = 26;
    public static final int INDEX_r = 6;
    public static final int INDEX_r0 = 6;
    public static final int INDEX_r1 = 28;
    public static final int INDEX_r3 = 2;
    public static final int INDEX_r4 = 7;
    public static final int INDEX_r7 = 27;
    public static final int INDEX_s = 7;
    public static final int INDEX_s0 = 7;
    public static final int INDEX_s1 = 29;
    public static final int INDEX_s3 = 3;
    /**
     * INDEX_s4 is 11, up from INDEX_r4 at 7, so positions 8 to 10 have no name in this run even
     * though the array entries are there.
     */
    public static final int INDEX_s4 = 11;
    public static final int INDEX_s7 = 28;
    public static final int INDEX_t = 8;
    public static final int INDEX_t0 = 8;
    public static final int INDEX_t1 = 30;
    public static final int INDEX_t3 = 4;
    public static final int INDEX_t4 = 12;
    public static final int INDEX_t7 = 29;
    public static final int INDEX_u0 = 9;
    public static final int INDEX_u1 = 31;
    public static final int INDEX_u3 = 5;
    public static final int INDEX_u7 = 30;
    public static final int INDEX_v0 = 10;
    public static final int INDEX_v1 = 32;
    public static final int INDEX_v3 = 6;
    public static final int INDEX_v4 = 0;
    public static final int INDEX_v7 = 31;
    public static final int INDEX_w = 0;
    public static final int INDEX_w0 = 11;
    public static final int INDEX_w1 = 33;
    public static final int INDEX_w3 = 7;
    public static final int INDEX_w4 = 1;
    public static final int INDEX_w6 = 0;
    public static final int INDEX_w7 = 32;
    public static final int INDEX_x = 1;
    public static final int INDEX_x0 = 12;
    public static final int INDEX_x1 = 34;
    public static final int INDEX_x3 = 8;
    public static final int INDEX_x4 = 2;
    public static final int INDEX_x7 = 33;
    public static final int INDEX_y = 2;
    public static final int INDEX_y0 = 13;
    public static final int INDEX_y1 = 35;
    public static final int INDEX_y3 = 9;
    public static final int INDEX_y4 = 3;
    public static final int INDEX_y7 = 34;
    public static final int INDEX_z0 = 14;
    public static final int INDEX_z1 = 36;
    public static final int INDEX_z3 = 10;
    public static final int INDEX_z4 = 4;
    public static final int INDEX_z7 = 35;
    /**
     * final fixes only the array reference; any code can still overwrite an entry, and every later
     * reader of this field sees the change. This array has 29 entries, positions 0 to 28. As a
     * worked case, 2130969036 sits at position 12 here.
     */
    public static final int[] STYLEABLE_a = new int[]{2130968655, 2130968662, 2130968663, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968974, 2130969001, 2130969002, 2130969036, 2130969181, 2130969189, 2130969196, 2130969197, 2130969201, 2130969224, 2130969247, 2130969383, 2130969545, 2130969603, 2130969612, 2130969613, 2130969778, 2130969783, 2130969922, 2130969937};
    /**
     * Holds one entry, so 0 is its only valid index. The same id also opens STYLEABLE_b3,
     * STYLEABLE_t5 and STYLEABLE_w2, each at position 0.
     */
    public static final int[] STYLEABLE_b = new int[]{16842931};
    /**
     * Holds one entry, and that same id is entry 0 of STYLEABLE_K0, so index 0 gives the same
     * value from either array.
     */
    public static final int[] STYLEABLE_c = new int[]{16843071};
    /**
     * A zero-length array: every index, including 0, throws ArrayIndexOutOfBoundsException. Only
     * its length or a loop over it is safe to use.
     */
    public static final int[] STYLEABLE_d = new int[0];
    /**
     * The first two ids, 2130968655 and 2130968662, are at positions 0 and 1 here and in
     * STYLEABLE_a. After that the arrays differ: 2130969181 is at position 3 here but at position
     * 13 in STYLEABLE_a.
     */
    public static final int[] STYLEABLE_e = new int[]{2130968655, 2130968662, 2130968841, 2130969181, 2130969783, 2130969937};
    public static final int[] STYLEABLE_f = new int[]{2130969069, 2130969230};
    /**
     * Lists a smaller id first and then larger ones. Adding an id in the middle would move every
     * entry after it one place to the right.
     */
    public static final int[] STYLEABLE_g = new int[]{16842994, 2130968734, 2130968737, 2130969370, 2130969371, 2130969540, 2130969711, 2130969719};
    /**
     * Has the same six ids in the same order as STYLEABLE_r6, but the two fields are built by
     * separate array expressions. They are two distinct objects, so == is false while
     * Arrays.equals is true, and writing into one leaves the other unchanged.
     */
    public static final int[] STYLEABLE_h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 is at position 1 here, at position 0 in STYLEABLE_j, and is the only entry of
     * STYLEABLE_s6. One id can need three different indices, depending on the array.
     */
    public static final int[] STYLEABLE_i = new int[]{16842960, 16843161};
    public static final int[] STYLEABLE_j = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * 2130969036, which is at position 12 in STYLEABLE_a, is at position 3 here, after three
     * smaller ids.
     */
    public static final int[] STYLEABLE_k = new int[]{16842964, 16843919, 16844096, 2130969036, 2130969070, 2130969359, 2130969360, 2130969361, 2130969765};
    public static final int[] STYLEABLE_u = new int[]{2130969756, 2130969757, 2130969761, 2130969762};
    public static final int[] STYLEABLE_v = new int[]{2130969352, 2130969353, 2130969354};
    /**
     * Another zero-length array, with the same rules as STYLEABLE_d; it is a separate object from
     * STYLEABLE_d.
     */
    public static final int[] STYLEABLE_z = new int[0];
    public static final int[] STYLEABLE_A = new int[]{16843033, 2130969742, 2130969917, 2130969918};
    public static final int[] STYLEABLE_B = new int[]{16843074, 2130969911, 2130969912, 2130969913};
    public static final int[] STYLEABLE_C = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Holds 22 entries, positions 0 to 21. Its last four ids also end STYLEABLE_z6, but 2130969144
     * is at position 16 here and at position 12 there, because the ids before it differ.
     */
    public static final int[] STYLEABLE_D = new int[]{16842804, 2130968648, 2130968649, 2130968650, 2130968651, 2130968652, 2130969015, 2130969016, 2130969017, 2130969018, 2130969020, 2130969021, 2130969022, 2130969023, 2130969040, 2130969107, 2130969144, 2130969153, 2130969276, 2130969363, 2130969829, 2130969884};
    /**
     * The longest array near the top of the class, with well over a hundred entries. Adding or
     * removing an entry moves every later entry, so any INDEX constant that points past the change
     * becomes off by one.
     */
    public static final int[] STYLEABLE_E = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968617, 2130968621, 2130968622, 2130968623, 2130968624, 2130968646, 2130968703, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968739, 2130968740, 2130968777, 2130968788, 2130968854, 2130968855, 2130968856, 2130968858, 2130968859, 2130968860, 2130968861, 2130968886, 2130968888, 2130968910, 2130968941, 2130968997, 2130968998, 2130968999, 2130969004, 2130969009, 2130969028, 2130969029, 2130969032, 2130969033, 2130969034, 2130969196, 2130969214, 2130969366, 2130969367, 2130969368, 2130969369, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969574, 2130969575, 2130969576, 2130969602, 2130969604, 2130969621, 2130969627, 2130969628, 2130969629, 2130969658, 2130969661, 2130969662, 2130969663, 2130969729, 2130969730, 2130969792, 2130969852, 2130969854, 2130969855, 2130969856, 2130969858, 2130969859, 2130969860, 2130969861, 2130969872, 2130969873, 2130969953, 2130969954, 2130969956, 2130969957, 2130970005, 2130970019, 2130970020, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025, 2130970026, 2130970027, 2130970028};
    /**
     * Holds a long run of nearby ids starting at 2130968666. 2130968671 is absent from the run, so
     * positions after it are one lower than a simple subtraction from the run's first id would
     * suggest.
     */
    public static final int[] STYLEABLE_F = new int[]{2130968644, 2130968656, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130969198, 2130969199, 2130969275, 2130969470, 2130969474, 2130969553, 2130969555, 2130970002, 2130970003};
    public static final int[] STYLEABLE_h0 = new int[]{16843065, 2130969186, 2130969225, 2130969484, 2130969701, 2130969704, 2130969965, 2130969968, 2130969973};
    public static final int[] STYLEABLE_i0 = new int[]{2130968619, 2130968664, 2130969036, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969190, 2130969479, 2130969544, 2130969566, 2130969568, 2130969569, 2130969639};
    public static final int[] STYLEABLE_j0 = new int[]{16843072, 2130968916, 2130969241, 2130969668, 2130969676};
    public static final int[] STYLEABLE_k0 = new int[]{16843039, 16843040, 16843840, 2130968664, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968695, 2130968696, 2130968697, 2130968698, 2130969162, 2130969413, 2130969414, 2130969415, 2130969566, 2130969568, 2130969569, 2130969573, 2130969668, 2130969676, 2130969700};
    public static final int[] STYLEABLE_I0 = new int[]{2130968626};
    public static final int[] STYLEABLE_J0 = new int[]{2130969620, 2130969699};
    public static final int[] STYLEABLE_K0 = new int[]{16843071, 16843072, 2130968750, 2130968751, 2130968752, 2130968754, 2130968755, 2130968756, 2130968932, 2130968933, 2130968935, 2130968936, 2130968938};
    /**
     * Holds 11 consecutive ids, 2130968758 through 2130968768, so each position equals the id
     * minus 2130968758. For example, 2130968763 is at position 5.
     */
    public static final int[] STYLEABLE_M0 = new int[]{2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768};
    public static final int[] STYLEABLE_O0 = new int[]{16843016, 2130968772, 2130968773, 2130968774};
    /**
     * Begins with seven smaller ids and then many larger ones, including the pair 2130969668 and
     * 2130969676. That pair appears in many arrays here, each time at its own position.
     */
    public static final int[] STYLEABLE_P0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968780, 2130968781, 2130968785, 2130968786, 2130968789, 2130968790, 2130968791, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968804, 2130968805, 2130968806, 2130968808, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130969053, 2130969187, 2130969202, 2130969206, 2130969644, 2130969668, 2130969676, 2130969707, 2130969874, 2130969889};
    public static final int[] STYLEABLE_E1 = new int[]{2130968779, 2130968800, 2130968801, 2130968802, 2130969664, 2130969720, 2130969721};
    public static final int[] STYLEABLE_F1 = new int[]{2130969226, 2130969228, 2130969229};
    public static final int[] STYLEABLE_G1 = new int[]{2130968830, 2130968833};
    public static final int[] STYLEABLE_J1 = new int[]{2130968831, 2130969448, 2130969665};
    public static final int[] STYLEABLE_N1 = new int[]{2130968845, 2130968846, 2130968847, 2130968939, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969087, 2130969156, 2130969473, 2130969652, 2130969654, 2130969766, 2130969922, 2130969924, 2130969925, 2130969932, 2130969936, 2130969952};
    public static final int[] STYLEABLE_m2 = new int[]{2130969290, 2130969291};
    public static final int[] STYLEABLE_p2 = new int[]{16843173, 16843551, 16844359, 2130968627, 2130969270};
    public static final int[] STYLEABLE_q2 = new int[]{16843015, 2130968731, 2130968741, 2130968742};
    /**
     * Shares its first 13 entries with STYLEABLE_u2, but after that the two arrays drift apart.
     * For example, 16843551 is at position 13 here and at position 15 in STYLEABLE_u2, because
     * STYLEABLE_u2 adds two ids before it.
     */
    public static final int[] STYLEABLE_r2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968632, 2130968635, 2130968684, 2130968685, 2130968686, 2130968771, 2130968921, 2130968922, 2130969014, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969176, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969350, 2130969355, 2130969534, 2130969535, 2130969582, 2130969589, 2130969595, 2130969615, 2130969616, 2130969617, 2130969976, 2130969978, 2130969980, 2130970010};
    /**
     * Contains the long run from 2130969292 to 2130969347, except 2130969338. Its positions inside
     * the run differ from those in STYLEABLE_r2, because it has more entries before the run.
     */
    public static final int[] STYLEABLE_s2 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968684, 2130968685, 2130968686, 2130968771, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968918, 2130968921, 2130968922, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969176, 2130969284, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969350, 2130969351, 2130969355};
    public static final int[] STYLEABLE_t2 = new int[]{2130968924, 2130969594};
    /**
     * Its copy of the long run also leaves out 2130969310 and 2130969333. Each one left out lowers
     * the position of every later id in the run by one compared with STYLEABLE_r2.
     */
    public static final int[] STYLEABLE_u2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968632, 2130968635, 2130968684, 2130968685, 2130968686, 2130968771, 2130968917, 2130968921, 2130968922, 2130968994, 2130969014, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969176, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969334, 2130969335, 2130969336, 2130969337, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969350, 2130969355, 2130969534, 2130969535, 2130969582, 2130969589, 2130969595, 2130969617, 2130969754, 2130969978, 2130969980};
    public static final int[] STYLEABLE_v2 = new int[]{2130969269, 2130969764};
    /**
     * Holds 2130969338, 2130969348 and 2130969349. These ids are left out of the long runs in
     * STYLEABLE_r2, STYLEABLE_s2, STYLEABLE_u2 and STYLEABLE_Z2, which jump from 2130969347
     * straight to 2130969350.
     */
    public static final int[] STYLEABLE_w2 = new int[]{16842931, 2130969287, 2130969288, 2130969289, 2130969338, 2130969348, 2130969349};
    public static final int[] STYLEABLE_x2 = new int[]{2130968643, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968975, 2130968976, 2130968977, 2130969481};
    public static final int[] STYLEABLE_y2 = new int[]{2130968641, 2130968642, 2130968683, 2130968853, 2130969019, 2130969161, 2130969728, 2130969895};
    /**
     * A single entry, 2130969036, so here that id is read at index 0, while other arrays hold it
     * at other positions.
     */
    public static final int[] STYLEABLE_z2 = new int[]{2130969036};
    public static final int[] STYLEABLE_A2 = new int[]{2130968844, 2130969036, 2130969080, 2130969081, 2130969187, 2130969707, 2130969712};
    public static final int[] STYLEABLE_B2 = new int[]{2130968687, 2130968688};
    public static final int[] STYLEABLE_E2 = new int[]{16842766, 2130968664, 2130968665, 2130968702, 2130969036, 2130969053, 2130969095, 2130969096, 2130969187, 2130969200, 2130969472, 2130969610, 2130969644, 2130969668, 2130969676, 2130969707, 2130969997};
    /**
     * A single entry equal to entry 0 of STYLEABLE_B2; STYLEABLE_B2 adds one more id after it.
     */
    public static final int[] STYLEABLE_F2 = new int[]{2130968687};
    public static final int[] STYLEABLE_H2 = new int[]{2130969258, 2130969364};
    public static final int[] STYLEABLE_I2 = new int[]{2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151};
    public static final int[] STYLEABLE_J2 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969143, 2130969152, 2130969153, 2130969154, 2130969985};
    public static final int[] STYLEABLE_K2 = new int[]{16843017, 16843264, 2130969158};
    /**
     * STYLEABLE_P2 is this array without its middle entry, so 16842961 is at position 2 here and
     * at position 1 there.
     */
    public static final int[] STYLEABLE_O2 = new int[]{16842755, 16842960, 16842961};
    public static final int[] STYLEABLE_P2 = new int[]{16842755, 16842961};
    public static final int[] STYLEABLE_Q2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] STYLEABLE_R2 = new int[]{16843173, 16844052};
    public static final int[] STYLEABLE_S2 = new int[]{2130968629, 2130968699, 2130968725, 2130968940, 2130968963, 2130969215, 2130969216, 2130969217, 2130969218, 2130969564, 2130969646, 2130969647, 2130969649, 2130970012};
    public static final int[] STYLEABLE_T2 = new int[]{2130969413, 2130969414, 2130969415, 2130969566, 2130969568, 2130969569, 2130969571, 2130969573};
    /**
     * Positions 0 to 9 hold the ten consecutive ids 16843551 through 16843560, followed by nine
     * more, for 19 entries in all. STYLEABLE_V2 and STYLEABLE_X2 leave out 16843552 and 16843553,
     * so their positions after 0 are lower by two.
     */
    public static final int[] STYLEABLE_U2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968967, 2130969159, 2130969534, 2130969536, 2130969976, 2130969978, 2130969980};
    /**
     * Shares its first 16 entries with STYLEABLE_X2; both have 21 entries. The tails differ:
     * 2130970014 is at position 16 here but at position 17 in STYLEABLE_X2, which has 2130970013
     * before it.
     */
    public static final int[] STYLEABLE_V2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968967, 2130969159, 2130969534, 2130969536, 2130969978, 2130969980, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018};
    public static final int[] STYLEABLE_W2 = new int[]{2130968967, 2130969014, 2130969159, 2130969267, 2130969536, 2130969582, 2130969584, 2130969585, 2130969586, 2130969587, 2130969722, 2130969978};
    /**
     * Ends with 2130970013 through 2130970017, while STYLEABLE_V2 ends with 2130970014 through
     * 2130970018. An index into the tail of one therefore does not carry over to the other.
     */
    public static final int[] STYLEABLE_X2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968967, 2130969159, 2130969534, 2130969536, 2130969978, 2130969980, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017};
    public static final int[] STYLEABLE_Y2 = new int[]{2130969159, 2130969536, 2130969537, 2130969538, 2130969556, 2130969558, 2130969559, 2130969982, 2130969983, 2130969984, 2130970007, 2130970008, 2130970009};
    /**
     * Its copy of the long run leaves out 2130969326, which instead sits at position 2 of
     * STYLEABLE_y5. Ids in the run after that point are one place lower here.
     */
    public static final int[] STYLEABLE_Z2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968684, 2130968685, 2130968686, 2130968771, 2130968921, 2130968922, 2130969176, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969350, 2130969355, 2130969471, 2130969476, 2130969483, 2130969487};
    public static final int[] STYLEABLE_a3 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969002, 2130969007, 2130969477, 2130969705};
    public static final int[] STYLEABLE_b3 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] STYLEABLE_c3 = new int[]{2130969223, 2130969227};
    public static final int[] STYLEABLE_d3 = new int[]{16843436, 16843437};
    public static final int[] STYLEABLE_e3 = new int[]{2130968657, 2130968658, 2130968659, 2130968660, 2130968664};
    public static final int[] STYLEABLE_f3 = new int[]{2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425};
    public static final int[] STYLEABLE_g3 = new int[]{16843296, 16843916, 2130969027, 2130969715, 2130969716, 2130969717, 2130969718};
    public static final int[] STYLEABLE_o3 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968664, 2130968665, 2130968949, 2130969036, 2130969201, 2130969203, 2130969204, 2130969205, 2130969207, 2130969208, 2130969644, 2130969668, 2130969676, 2130969769, 2130969770, 2130969940};
    public static final int[] STYLEABLE_J3 = new int[]{16842766, 2130968778, 2130969664, 2130969721};
    public static final int[] STYLEABLE_O3 = new int[]{16843277, 2130968664, 2130968982, 2130968983, 2130968984, 2130968985, 2130969550, 2130969626, 2130970033, 2130970034, 2130970035};
    public static final int[] STYLEABLE_Y3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969239, 2130969251, 2130969252, 2130969259, 2130969260, 2130969265};
    public static final int[] STYLEABLE_j4 = new int[]{16843237, 2130968753, 2130968780, 2130968782, 2130968783, 2130968784, 2130968785, 2130969644, 2130969668, 2130969676, 2130969758, 2130969769, 2130969770};
    /**
     * Holds 11 entries. 2130969999 is at position 10 here, at position 1 of STYLEABLE_L4 and the
     * only entry of STYLEABLE_v6. Likewise, 2130968741 is at position 5 here and at position 0 of
     * STYLEABLE_L4.
     */
    public static final int[] STYLEABLE_u4 = new int[]{16843015, 2130968731, 2130968733, 2130968735, 2130968736, 2130968741, 2130968769, 2130968787, 2130969057, 2130969064, 2130969999};
    public static final int[] STYLEABLE_F4 = new int[]{2130969759, 2130969760};
    public static final int[] STYLEABLE_G4 = new int[]{2130969003, 2130969005, 2130969006, 2130969008, 2130969277};
    public static final int[] STYLEABLE_L4 = new int[]{2130968741, 2130969999};
    /**
     * Holds only the pair 2130969668 and 2130969676 at positions 0 and 1. In larger arrays the
     * same pair appears later, so these two indices apply only here.
     */
    public static final int[] STYLEABLE_O4 = new int[]{2130969668, 2130969676};
    public static final int[] STYLEABLE_R4 = new int[]{2130969898, 2130969899, 2130969900, 2130969901, 2130969969, 2130969970, 2130969971};
    /**
     * Shares its last two ids with STYLEABLE_W4 at the same positions, 1 and 2. Only position 0
     * differs between the two arrays.
     */
    public static final int[] STYLEABLE_S4 = new int[]{16843958, 16844159, 2130969363};
    public static final int[] STYLEABLE_W4 = new int[]{16842804, 16844159, 2130969363};
    public static final int[] STYLEABLE_a5 = new int[]{2130968664, 2130968832, 2130969268};
    public static final int[] STYLEABLE_b5 = new int[]{2130969384, 2130969386, 2130969544, 2130969779, 2130969923};
    public static final int[] STYLEABLE_h5 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] STYLEABLE_i5 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968628, 2130968925, 2130969207, 2130969208, 2130969554, 2130969702, 2130969959};
    public static final int[] STYLEABLE_j5 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969609, 2130969772};
    public static final int[] STYLEABLE_k5 = new int[]{2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493};
    public static final int[] STYLEABLE_l5 = new int[]{2130968632, 2130968635, 2130969014, 2130969533, 2130969535, 2130969582, 2130969615, 2130969616, 2130969617, 2130969978};
    public static final int[] STYLEABLE_m5 = new int[]{2130969557, 2130969560};
    public static final int[] STYLEABLE_n5 = new int[]{2130968638, 2130968964, 2130969284, 2130969494, 2130969534, 2130969708};
    public static final int[] STYLEABLE_o5 = new int[]{2130968986, 2130969285};
    public static final int[] STYLEABLE_p5 = new int[]{2130969825, 2130969826, 2130969827};
    public static final int[] STYLEABLE_q5 = new int[]{16843093, 16843097, 16843173, 2130969412, 2130969668};
    public static final int[] STYLEABLE_r5 = new int[]{2130968615, 2130968664, 2130969036, 2130969237, 2130969238, 2130969243, 2130969244, 2130969248, 2130969249, 2130969250, 2130969262, 2130969263, 2130969264, 2130969265, 2130969274, 2130969478};
    public static final int[] STYLEABLE_s5 = new int[]{2130969180, 2130969246, 2130969480, 2130969566, 2130969571, 2130969573, 2130969668, 2130969676};
    public static final int[] STYLEABLE_t5 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968706, 2130969005, 2130969006, 2130969025, 2130969036, 2130969180, 2130969238, 2130969240, 2130969242, 2130969243, 2130969244, 2130969245, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969261, 2130969263, 2130969265, 2130969266, 2130969478, 2130969668, 2130969676, 2130969773, 2130969774, 2130969775, 2130969776, 2130969960};
    public static final int[] STYLEABLE_u5 = new int[]{2130968829, 2130969823};
    public static final int[] STYLEABLE_v5 = new int[]{2130968645, 2130969011, 2130969012, 2130969013, 2130969362, 2130969467, 2130969475, 2130969539, 2130969548, 2130969562, 2130969645, 2130969737, 2130969738, 2130969739, 2130969740, 2130969741, 2130969961, 2130969962, 2130969963};
    public static final int[] STYLEABLE_w5 = new int[]{16843126, 16843465, 2130969563};
    public static final int[] STYLEABLE_x5 = new int[]{2130969755};
    public static final int[] STYLEABLE_y5 = new int[]{16842972, 16843551, 2130969326, 2130969534, 2130970010};
    public static final int[] STYLEABLE_z5 = new int[]{2130969448};
    public static final int[] STYLEABLE_B5 = new int[]{2130969485, 2130970001};
    public static final int[] STYLEABLE_C5 = new int[]{2130969565, 2130969572};
    public static final int[] STYLEABLE_D5 = new int[]{16842948, 16842987, 16842993, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969286, 2130969641, 2130969727, 2130969743};
    public static final int[] STYLEABLE_F5 = new int[]{2130969231};
    public static final int[] STYLEABLE_G5 = new int[]{2130968694};
    public static final int[] STYLEABLE_I5 = new int[]{16842804, 16843087, 16843088, 2130968664, 2130968987, 2130968990, 2130969036, 2130969157, 2130969188, 2130969544, 2130969769, 2130969770, 2130969919};
    public static final int[] STYLEABLE_J5 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968633, 2130968634, 2130968647, 2130968654, 2130968664, 2130968834, 2130968915, 2130968989, 2130969163, 2130969180, 2130969188, 2130969209, 2130969283, 2130969618, 2130969619, 2130969655, 2130969656, 2130969657, 2130969777, 2130969787, 2130969998, 2130970011};
    /**
     * Covers 2130968944 to 2130968954 but leaves out 2130968949, which appears in STYLEABLE_o3.
     * That gives 10 entries, and ids from 2130968950 on sit one place lower than a subtraction
     * from 2130968944 would give.
     */
    public static final int[] STYLEABLE_K5 = new int[]{2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954};
    public static final int[] STYLEABLE_V5 = new int[]{2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130969668, 2130969676, 2130969769, 2130969770};
    public static final int[] STYLEABLE_W5 = new int[]{16843039, 16843040, 16843840, 2130968664, 2130968689, 2130968943, 2130969668, 2130969676};
    public static final int[] STYLEABLE_c6 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969177, 2130969178, 2130969272, 2130969273, 2130969486, 2130969896, 2130969897, 2130969902, 2130969903, 2130969904, 2130969908, 2130969909, 2130969910, 2130969914, 2130969915, 2130969916, 2130969965, 2130969966, 2130969967, 2130969972};
    public static final int[] STYLEABLE_d6 = new int[]{2130969724, 2130969725, 2130969726};
    public static final int[] STYLEABLE_e6 = new int[]{16843039, 2130968613, 2130968636, 2130968661, 2130968664, 2130968665, 2130969036, 2130969468, 2130969668, 2130969676};
    public static final int[] STYLEABLE_p6 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969603};
    public static final int[] STYLEABLE_q6 = new int[]{16842960, 2130968923};
    public static final int[] STYLEABLE_r6 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_s6 = new int[]{16843161};
    public static final int[] STYLEABLE_t6 = new int[]{2130968991};
    public static final int[] STYLEABLE_u6 = new int[]{16843044, 16843045, 16843074, 2130969710, 2130969736, 2130969789, 2130969790, 2130969793, 2130969905, 2130969906, 2130969907, 2130969964, 2130969974, 2130969975};
    public static final int[] STYLEABLE_v6 = new int[]{2130969999};
    public static final int[] STYLEABLE_x6 = new int[]{16842754, 16842994, 16843087};
    /**
     * Holds 27 entries counting up from 2130969794 and leaves out 2130969816 and 2130969819.
     * Positions 0 to 21 equal the id minus 2130969794; after that the rule fails, for example
     * 2130969817 is at 22, not 23.
     */
    public static final int[] STYLEABLE_y6 = new int[]{2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800, 2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969817, 2130969818, 2130969820, 2130969821, 2130969822};
    public static final int[] STYLEABLE_z6 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969144, 2130969153, 2130969829, 2130969884};
    public static final int[] STYLEABLE_N6 = new int[]{2130969879};
    /**
     * A long array that ends with several short runs of consecutive ids. Keep each run whole and
     * in place, because every INDEX value that points into it counts from the start of the array.
     */
    public static final int[] STYLEABLE_P6 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968965, 2130968966, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969066, 2130969067, 2130969071, 2130969182, 2130969183, 2130969184, 2130969185, 2130969192, 2130969193, 2130969194, 2130969195, 2130969577, 2130969578, 2130969579, 2130969580, 2130969581, 2130969591, 2130969592, 2130969593, 2130969606, 2130969607, 2130969608, 2130969668, 2130969676, 2130969747, 2130969748, 2130969749, 2130969750, 2130969751, 2130969752, 2130969753, 2130969784, 2130969785, 2130969786};
    public static final int[] STYLEABLE_k8 = new int[]{16842804, 2130969051, 2130969052};
    /**
     * Shares 2130968926 through 2130968931 with STYLEABLE_a, but with two more entries before
     * them. So 2130968926 is at position 5 here and at position 3 there.
     */
    public static final int[] STYLEABLE_o8 = new int[]{16842927, 16843072, 2130968732, 2130968842, 2130968843, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130969383, 2130969385, 2130969469, 2130969478, 2130969542, 2130969543, 2130969603, 2130969778, 2130969781, 2130969782, 2130969922, 2130969926, 2130969927, 2130969928, 2130969929, 2130969930, 2130969931, 2130969934, 2130969935};
    public static final int[] STYLEABLE_p8 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968664};
    public static final int[] STYLEABLE_q8 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969976};
    public static final int[] STYLEABLE_r8 = new int[]{16842960, 2130968653, 2130968919, 2130968920, 2130969030, 2130969285, 2130969531, 2130969582, 2130969744, 2130969977, 2130969979};
    public static final int[] STYLEABLE_s8 = new int[]{2130968923, 2130969635, 2130969636, 2130969637, 2130969638};
    public static final int[] STYLEABLE_t8 = new int[]{16842752, 16842970, 2130969567, 2130969570, 2130969894};
    public static final int[] STYLEABLE_u8 = new int[]{16842964, 2130968664, 2130968665};
    public static final int[] STYLEABLE_v8 = new int[]{16842948};
    /**
     * 16842994 is at position 1 here and in STYLEABLE_x6, and at position 0 in STYLEABLE_g. Read
     * each array with indices counted against that same array.
     */
    public static final int[] STYLEABLE_w8 = new int[]{16842960, 16842994, 16842995};
}
