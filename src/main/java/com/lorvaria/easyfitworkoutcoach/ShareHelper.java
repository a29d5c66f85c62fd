/*
 * Renders a view into a double-resolution bitmap and offers it as a PNG through the system share
 * chooser. shareView draws the view on the caller's thread. SaveAndShareTask then writes the PNG
 * into the app's external Pictures directory on a pool thread. It builds a URI for that file, a
 * content URI from Android 7.0 on, and starts the chooser with a caption. Any exception while
 * saving or sharing is printed and nothing is shared.
 */
package com.lorvaria.easyfitworkoutcoach;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

class ShareHelper {

    private MainActivity_EasyWorkout activity;

    ShareHelper(MainActivity_EasyWorkout activity) {
        this.activity = activity;
    }

    void shareView(View view, String shareFileName) throws Exception {
        Toast.makeText(activity, activity.getString(R.string.preparingImageForSharing), Toast.LENGTH_SHORT).show();
        // Each dimension is doubled and the canvas is scaled by 2, so a 300×200 view yields a
        // 600×400 image. A view that has not been laid out has size 0, and createBitmap then
        // throws; that exception passes to the caller through the throws clause.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth() * 2, view.getHeight() * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.setBitmap(bitmap);
        canvas.scale(2f, 2f);
        view.draw(canvas);

        // The thread-pool executor lets this task run beside other AsyncTasks instead of waiting
        // behind them on the serial executor.
        new SaveAndShareTask(bitmap, shareFileName).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class SaveAndShareTask extends AsyncTask<Void, Void, Void> {
        Bitmap bitmap;
        String shareFileName;

        SaveAndShareTask(Bitmap viewBitmap, String shareFileName) {
            this.bitmap = viewBitmap;
            this.shareFileName = shareFileName;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            File shareFolder = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "");
            if (!shareFolder.exists()) {
                shareFolder.mkdirs();
            }
            // This is the same directory as shareFolder, so an earlier file with the same name is
            // overwritten.
            File shareFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), shareFileName);
            try {
                FileOutputStream fos = new FileOutputStream(shareFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, fos);
                fos.flush();
                fos.close();
                Uri uri = Uri.fromFile(new File(shareFile.getAbsolutePath()));
                
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(activity,
                            activity.getApplicationContext().getPackageName() + ".provider",
                            shareFile);
                }
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.easy_fitness_coach));
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("image/*");
                // This flag grants the receiving app read access to the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                activity.startActivity(Intent.createChooser(shareIntent, "share via"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }


}
