/*
 * Maps an integer dialog type id to a new dialog object, returned as ICommonDialog so callers
 * never depend on the concrete class. Ids fall into four groups (1–8, 101–106, 201–204, 301–303),
 * and each group has its own switch, nested in the default branch of the group before it. Every
 * call builds a fresh instance and passes the given Context straight to its constructor. No path
 * returns null.
 */
package com.example.commondialoglibrary.dialog;

import android.content.Context;

public class CommonDialogFactory {
    /**
     * An id reaches an inner switch only after missing every case outside it. For example, 205
     * misses 1–8, 101–106 and 201–204, then misses 301–303 and lands on the last default. A new
     * type belongs in the switch for its range.
     */
    public static ICommonDialog createDialogByType(Context context, int dialogTypeId) {
        switch (dialogTypeId) {
            case 1:
                return new DialogType1(context);
            case 2:
                return new DialogType2(context);
            case 3:
                return new DialogType3(context);
            case 4:
                return new DialogType4(context);
            case 5:
                return new DialogType5(context);
            case 6:
                return new DialogType6(context);
            case 7:
                return new DialogType7(context);
            case 8:
                return new DialogType8(context);
            default:
                // Any id outside 1–8 arrives here, including zero and negative values, which end
                // at the final default.
                switch (dialogTypeId) {
                    case 101:
                        return new DialogType101(context);
                    case 102:
                        return new DialogType102(context);
                    case 103:
                        return new DialogType103(context);
                    case 104:
                        return new DialogType104(context);
                    case 105:
                        return new DialogType105(context);
                    case 106:
                        return new DialogType106(context);
                    default:
                        switch (dialogTypeId) {
                            case 201:
                                return new DialogType201(context);
                            case 202:
                                return new DialogType202(context);
                            case 203:
                                return new DialogType203(context);
                            case 204:
                                return new DialogType204(context);
                            default:
                                switch (dialogTypeId) {
                                    case 301:
                                        return new DialogType301(context);
                                    case 302:
                                        return new DialogType302(context);
                                    case 303:
                                        return new DialogType303(context);
                                    default:
                                        // Unknown type ids fall back to the basic dialog
                                        return new DialogType1(context);
                                }
                        }
                }
        }
    }
}
