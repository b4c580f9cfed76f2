package com.norrilio.gevx2016.ticket.util;

/**
 * A private constructor stops this class being instantiated from outside.
 */
public class ActigageEncoderUtil {

    private static ActigageEncoderUtil sInstance = null;
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;
    public static final int CODE_QR = 1;
    public static final int CODE_BAR = 2;

    private ActigageEncoderUtil() {

    }

}
