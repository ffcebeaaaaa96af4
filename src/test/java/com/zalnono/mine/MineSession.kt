package com.zalnono.mine

import server.StandInServer

/** Lets pictures the screen asked Glide for arrive (Glide loads them off the main thread) and shows them. */
fun com.zalnono.keepsake.testing.Host.awaitPictures() {
    repeat(20) {
        Thread.sleep(50)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    }
    settle()
}

/** A picture kept by the stand-in server (a solid colour "RRGGBB"), as the URL it is served under. */
object StandInServerPictures {
    fun url(color: String): String {
        val img = java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 48) for (y in 0 until 48) img.setRGB(x, y, color.toInt(16))
        val out = java.io.ByteArrayOutputStream()
        javax.imageio.ImageIO.write(img, "png", out)
        val server = StandInServer.running()
        return server.url() + "/files/" + server.state.storeFile("image/png", out.toByteArray())
    }
}
