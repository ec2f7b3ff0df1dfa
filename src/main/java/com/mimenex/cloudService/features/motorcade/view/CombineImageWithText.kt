/*
 * Decodes an image file and copies it onto a same-size ARGB_8888 bitmap. It paints the text
 * centred in white and writes the result as PNG, recycling both bitmaps even when writing throws.
 */
package com.mimenex.cloudService.features.motorcade.view

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import java.io.FileOutputStream
import java.io.IOException

@Throws(IOException::class)
fun combineImageWithText(imagePath: String, text: String, outputFilePath: String) {
    // 读取图片
    val originalBitmap = BitmapFactory.decodeFile(imagePath)

    // 新建一个画布和Bitmap来绘制组合图像
    val resultBitmap = Bitmap.createBitmap(
        originalBitmap.width,
        originalBitmap.height,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(resultBitmap)

    // 绘制原图
    canvas.drawBitmap(originalBitmap, 0f, 0f, null)

    // 设置画笔属性
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 30f // 可根据图片大小适当调整字体大小
        textAlign = Paint.Align.CENTER
    }

    // 计算文本位置
    val xPos = originalBitmap.width / 2f
    val yPos = originalBitmap.height / 2f
    val textBounds = Rect()
    paint.getTextBounds(text, 0, text.length, textBounds)
    // 画笔已居中对齐，x 坐标即为文本中心
    val xTextPos = xPos
    // The baseline is pushed down by half the text height so the glyphs, not the baseline, sit at
    // the centre. For example, a 600px-high image with 20px-tall text draws at baseline y=310.
    val yTextPos = yPos + textBounds.height() / 2f

    // 绘制文本
    canvas.drawText(text, xTextPos, yTextPos, paint)
    // 将组合图像写入文件
    try {
        FileOutputStream(outputFilePath).use { fos ->
            resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
        }
    } finally {
        // 释放Bitmap资源
        originalBitmap.recycle()
        resultBitmap.recycle()
    }
}
