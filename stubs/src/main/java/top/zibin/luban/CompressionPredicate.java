// Stand-in for Luban 1.x (top.zibin, not served): says which paths are compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
