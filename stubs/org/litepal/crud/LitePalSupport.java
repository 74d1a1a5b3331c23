// Stand-in for org.litepal (LitePalSupport), written for this app; only the members it uses.
package org.litepal.crud;

import android.util.Log;

import org.litepal.crud.async.SaveExecutor;

/**
 * Base class of stored models. Each subclass gets a table named after it (lower case).
 * Not Serializable itself: a deserialized subclass comes back with id 0, i.e. unsaved.
 */
public class LitePalSupport {
    // Row id; 0 until the object has been saved or loaded. Set by ModelTable.
    long baseObjId;

    public LitePalSupport() {
    }

    /** Inserts a new row, or updates this object's row if it was saved before. */
    public boolean save() {
        try {
            return ModelTable.save(this);
        } catch (Exception e) {
            Log.e("LitePal", "save failed", e);
            return false;
        }
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Saves on a background thread; the result reaches the executor's callback on the main thread. */
    public SaveExecutor saveAsync() {
        final SaveExecutor executor = new SaveExecutor();
        new Thread(() -> executor.finish(save()), "litepal-save").start();
        return executor;
    }
}
