/*
 * Loads albums through AlbumLoader with a single LoaderManager loader and hands the resulting
 * cursor to an AlbumCallback. init must run before startLoading, because it supplies the loader
 * manager and the callback. The activity is held weakly, and each loader callback does nothing
 * once it has been collected. The selected album index is kept separately and carried across
 * recreation with saveState and restoreState, while release destroys the loader and drops the
 * callback.
 */
package com.zalnono.publish.picker.collection;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.zalnono.publish.picker.loader.AlbumLoader;

import java.lang.ref.WeakReference;

/**
 * AlbumCollection 收集加载原生相册
 */
public class AlbumCollection implements LoaderManager.LoaderCallbacks<Cursor> {

    public static final int LOADER_ID = 1;

    public static final String STATE_CURRENT_SELECTION = "state_current_selection";

    public WeakReference<Context> contextRef;
    public LoaderManager loaderManager;
    public  AlbumCallback  callback;

    public int     currentSelection;
    /**
     * Limits delivery to the first cursor from each created loader; later onLoadFinished calls for
     * the same loader are dropped.
     */
    public boolean cursorDelivered;

    /**
     * init 初始化加载器
     */
    public void init(final FragmentActivity activity, final AlbumCallback callback) {
        contextRef = new WeakReference<Context>(activity);
        loaderManager = activity.getSupportLoaderManager();
        this.callback = callback;
    }

    /**
     * restoreState 恢复上次的选项
     */
    public void restoreState(final Bundle savedState) {
        // A null bundle keeps the current selection, which starts at 0.
        if (savedState == null) {
            return;
        }
        currentSelection = savedState.getInt(STATE_CURRENT_SELECTION);
    }

    /**
     * startLoading 开始加载
     */
    public void startLoading() {
        // initLoader reuses a live loader with this id instead of creating a new one. If that
        // loader already has data, its cursor arrives again, and cursorDelivered suppresses it.
        loaderManager.initLoader(LOADER_ID, null, this);
    }

    /**
     * saveState 保存当前选项的情况
     */
    public void saveState(final Bundle outState) {
        outState.putInt(STATE_CURRENT_SELECTION, currentSelection);
    }

    /**
     * getCurrentSelection 获取当前选项位置
     *
     * @return 位置
     */
    public int getCurrentSelection() {
        return currentSelection;
    }

    /**
     * setCurrentSelection 设置当前选项位置
     *
     * @param currentSelection 位置
     */
    public void setCurrentSelection(final int currentSelection) {
        this.currentSelection = currentSelection;
    }

    /**
     * release 释放资源
     */
    public void release() {
        if (loaderManager != null) {
            loaderManager.destroyLoader(LOADER_ID);
        }
        callback = null;
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }

        // Cleared here so the new loader's first cursor is passed on.
        cursorDelivered = false;
        return AlbumLoader.newInstance(context);
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor cursor) {
        Context context = contextRef.get();
        // Results that arrive after the activity has been collected are discarded.
        if (context == null) {
            return;
        }

        if (!cursorDelivered) {
            cursorDelivered = true;
            callback.onCursorLoaded(cursor);
        }
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {
        Context context = contextRef.get();
        // Skips the reset notice if the activity has already been collected.
        if (context == null) {
            return;
        }
        callback.onReset();
    }

    /**
     * AlbumCallback 回调接口
     */
    public interface AlbumCallback {

        /**
         * onCursorLoaded 获取到数据
         */
        void onCursorLoaded(final Cursor cursor);

        /**
         * onReset 重置数据源
         */
        void onReset();
    }
}
