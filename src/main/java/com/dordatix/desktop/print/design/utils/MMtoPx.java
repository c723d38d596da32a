/*
 * Converts millimetres to whole pixels: 10 mm × 3.7795275591 = 37.795…, rounded half up to 38.
 */
package com.dordatix.desktop.print.design.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MMtoPx {

    public static BigDecimal getPX(BigDecimal mm) {
        BigDecimal ONE_PX = new BigDecimal("3.7795275591");
        return mm.multiply(ONE_PX).setScale(0, RoundingMode.HALF_UP);
    }
}
