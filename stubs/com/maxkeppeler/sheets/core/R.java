// Stand-in for the R class of sheets-compose-dialogs core (com.maxkeppeler.sheets.core): the dimensions the code uses.
// Ids pinned in src/main/res/values/public_stubs.xml (stubs owner block 0x7f070980+).
package com.maxkeppeler.sheets.core;

public final class R {
    private R() {}

    public static final class dimen {
        private dimen() {}
        public static int scd_normal_100 = 2131167616;
        public static int scd_size_350 = 2131167617;
    }
}
