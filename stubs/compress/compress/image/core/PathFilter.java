// Stand-in for compress.image.core (not served by any registry): decides which paths are compressed.
package compress.image.core;

public interface PathFilter {
    /** False keeps the file as it is. */
    boolean apply(String path);
}
