// Stand-in for the maker's utility library (stark.common.basic.constant.FileType), written from
// what the app calls.
package stark.common.basic.constant;

/**
 * Kinds of media file.
 */
public enum FileType {
    IMAGE,
    VIDEO,
    AUDIO
}
