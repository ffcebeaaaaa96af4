// Stand-in for PdfView (com.zjy.pdfview): downloads a PDF and shows its pages one under another,
// rendered with android.graphics.pdf.PdfRenderer.
package com.zjy.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PdfView extends FrameLayout {
    private final LinearLayout pages;
    private final Handler main = new Handler(Looper.getMainLooper());

    public PdfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView scroll = new ScrollView(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(pages);
        addView(scroll);
    }

    public void loadPdf(String url) {
        if (url == null) {
            return;
        }
        File file = new File(getContext().getCacheDir(), "pdfview_" + Integer.toHexString(url.hashCode()) + ".pdf");
        new Thread(() -> {
            List<Bitmap> rendered = new ArrayList<>();
            try {
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
                    int width = Math.max(getWidth(), getResources().getDisplayMetrics().widthPixels);
                    for (int i = 0; i < renderer.getPageCount(); i++) {
                        try (PdfRenderer.Page page = renderer.openPage(i)) {
                            Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                            bitmap.eraseColor(Color.WHITE);
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                            rendered.add(bitmap);
                        }
                    }
                }
            } catch (Exception e) {
                android.util.Log.w("PdfView", "cannot show " + url, e);
            }
            main.post(() -> {
                pages.removeAllViews();
                for (Bitmap bitmap : rendered) {
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    pages.addView(image);
                }
            });
        }).start();
    }
}
