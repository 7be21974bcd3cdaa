package c2;

import f2.GifConverter;

import g2.FfmpegConverter;

/**
 * Holds the one converter the screens share.
 */
public final class ConverterProvider {

    /**
     * The shared converter, an {@link FfmpegConverter}.
     */
    public static final GifConverter converter = new FfmpegConverter();

    /**
     * Private so the class is never instantiated; read the static field instead.
     */
    private ConverterProvider() {
    }
}
