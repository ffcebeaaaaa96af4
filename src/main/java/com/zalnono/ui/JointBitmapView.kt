/*
 * Static helpers that build new ARGB_8888 bitmaps. One makes a fixed-size blank square, one draws
 * one bitmap over another at the origin, and one joins two bitmaps side by side. Each draws
 * through a Canvas onto a freshly created bitmap and returns that bitmap without changing its
 * inputs.
 */
package com.zalnono.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

class JointBitmapView {

    companion object {
        fun createWithBitmap(mContext: Context): Bitmap {
            //建立一个空的BItMap
            val destBitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)
            val paint = Paint()
            paint.isDither = true
            val canvas = Canvas(destBitmap)
            // Fills the 120x120 bitmap with white at alpha 1 out of 255.
            canvas.drawARGB(1, 255, 255, 255)
            return destBitmap
        }

        /**
         * @params scene  底层图片
         * @params model  放在上层图片
         */
        fun pPrincipalBitmap(mContext: Context, scene: Bitmap, model: Bitmap): Bitmap {

            val sceneWidth = scene.width; //获取width
            val sceneHeight = scene.height; //获取height
            val modelWidth = model.width; //获取width
            val modelHeight = model.height; //获取height

            // The result takes the scene's size, so any part of the model that extends past it is
            // cut off. For example, a 300x50 model over a 200x100 scene loses its right 100
            // pixels.
            val pressedPicBitmap = Bitmap.createBitmap(
                sceneWidth, sceneHeight
                , Bitmap.Config.ARGB_8888
            );
            val pBitmapPaint = Paint();
            pBitmapPaint.isDither = true;
            val canvas = Canvas(pressedPicBitmap);
            canvas.drawBitmap(scene, 0f, 0f, null)
            // Drawn second, so the model covers the scene wherever the model is opaque.
            canvas.drawBitmap(model, 0f, 0f, pBitmapPaint)
            return pressedPicBitmap
        }

        /**
         * bit1绘制在左侧  bit2 绘制在右侧
         */
        fun pnewBitmap(mContext: Context,bit1:Bitmap,bit2:Bitmap): Bitmap {

            val w1 = bit1.width; //获取width
            val w2 = bit2.width; //获取width
            val h_max = bit1.height; //获取height
            // For example, a 100x80 bit1 and a 50x80 bit2 give a 150x80 result, with bit2 starting
            // at x = 100. The height comes from bit1 alone.
            val newWidth = w1 + w2;
            val pressedPicBitmap = Bitmap.createBitmap(newWidth, h_max
                , Bitmap.Config.ARGB_8888)
            val pBitmapPaint = Paint();
            pBitmapPaint.isDither = true;
            //用上画布在新的图片上画上要合成的图片
            val canvas = Canvas(pressedPicBitmap)
            canvas.drawBitmap(bit1, 0f, 0f, null)
            canvas.drawBitmap(bit2, bit1.width.toFloat(), 0f, null)
            return pressedPicBitmap

        }
    }


}
