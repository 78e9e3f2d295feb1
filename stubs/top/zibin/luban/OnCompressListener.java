/* Stand-in for Luban (image compression, top.zibin.luban.OnCompressListener): a small working replacement written from this app's calls. */
package top.zibin.luban;

import java.io.File;

/**
 * Progress of a Luban compression, called on the main thread.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
