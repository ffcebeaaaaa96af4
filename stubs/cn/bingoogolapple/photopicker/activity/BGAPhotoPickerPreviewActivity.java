// Stand-in for BGAPhotoPicker's BGAPhotoPickerPreviewActivity (cn.bingoogolapple.photopicker.activity): shows
// the given photos, lets the selection be changed and returns it (read with
// BGAPhotoPickerActivity.getSelectedPhotos).
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class BGAPhotoPickerPreviewActivity extends Activity {
    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> previewPhotos) {
            intent.putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_PREVIEW_PHOTOS, previewPhotos);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            intent.putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            intent.putExtra(BGAPhotoPickerActivity.EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder currentPosition(int currentPosition) {
            intent.putExtra(BGAPhotoPickerActivity.EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        /** A just-taken photo would be previewed alone; this host has no camera. */
        public IntentBuilder isFromTakePhoto(boolean isFromTakePhoto) {
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> preview = getIntent().getStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_PREVIEW_PHOTOS);
        ArrayList<String> selected = getIntent().getStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED_PHOTOS);
        // Shows the photos in the picker's grid, scrolled to the current position, unlike the
        // library, which pages through them one at a time.
        BGAPhotoPickerActivity.showGrid(this, preview == null ? new ArrayList<>() : new ArrayList<>(preview),
                selected == null ? new ArrayList<>() : new ArrayList<>(selected),
                getIntent().getIntExtra(BGAPhotoPickerActivity.EXTRA_MAX_CHOOSE_COUNT, 1),
                getIntent().getIntExtra(BGAPhotoPickerActivity.EXTRA_CURRENT_POSITION, 0));
    }
}
