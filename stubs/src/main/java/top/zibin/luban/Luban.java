// Stand-in for Luban 1.x (top.zibin, not served): compresses an image file to JPEG in a target
// folder (files under ignoreBy KB and those the filter refuses are handed back as they are).
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

public class Luban {
    private final Context context;
    private String path;
    private int ignoreBy = 100;
    private String targetDir;
    private CompressionPredicate filter;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) { this.path = path; return this; }
    public Luban ignoreBy(int size) { ignoreBy = size; return this; }
    public Luban setTargetDir(String dir) { targetDir = dir; return this; }
    public Luban filter(CompressionPredicate filter) { this.filter = filter; return this; }
    public Luban setCompressListener(OnCompressListener listener) { this.listener = listener; return this; }

    public void launch() {
        listener.onStart();
        try {
            File source = new File(path);
            if ((filter != null && !filter.apply(path)) || source.length() <= ignoreBy * 1024L) {
                listener.onSuccess(source);
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getPath());
            dir.mkdirs();
            File target = new File(dir, System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            }
            listener.onSuccess(target);
        } catch (Exception e) {
            listener.onError(e);
        }
    }
}
