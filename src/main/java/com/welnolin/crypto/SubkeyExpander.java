package com.welnolin.crypto;

public final class SubkeyExpander {

  // Multiplier of the seeding recurrence
  private static final long MUL = 1812433253L;

  static long[] expandKey(final int seedA, final int seedB) {

    final long[] key = new long[4];

    // seedB is the lower part, seedA is the upper part
    long x = (((long) seedB) & 0xFFFFFFFFL)
            | ((((long) seedA) & 0xFFFFFFFFL) << 32);

    key[0] = x;

    for (int i = 1; i < key.length; ++i) {
      final long prev = key[i - 1];
      key[i] = ((prev ^ (prev >> 30L)) * MUL) + i;
    }

    return key;
  }
}
