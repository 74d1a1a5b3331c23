// Stand-in for org.litepal (SaveCallback), written for this app; only the members it uses.
package org.litepal.crud.callback;

public interface SaveCallback {
    void onFinish(boolean success);
}
