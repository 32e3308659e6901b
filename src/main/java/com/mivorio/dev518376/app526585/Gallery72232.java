/*
 * Shows a grid of photo thumbnails read from bundled assets and lets the user open a photo, set it
 * as wallpaper or share it. onCreate sizes square thumbnails from the display and hands them to
 * GalleryAdapter. Its holders report taps back through onIndexSelected and build a context menu
 * whose group ids drive onContextItemSelected. The wallpaper action first asks for the
 * write-storage permission, keeping the chosen position in selectedPosition until
 * onRequestPermissionsResult resumes it. setAsWallpaper then either streams the asset into
 * WallpaperManager, or copies it to the public Pictures folder, resolves a MediaStore Uri for the
 * copy and offers an ATTACH_DATA chooser; wallpaperSetPending is shared with a registered receiver
 * that toasts when the wallpaper-changed broadcast arrives.
 */
package com.mivorio.dev518376.app526585;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery72232 extends MivorioActivity
        implements
        IndexListener{
    /**
     * Static flags read both by the activity and by ThumbnailHolder; wallpaperEnabled is computed
     * once when the class is loaded and then kept for the life of the process.
     */
    private static boolean wallpaperEnabled = !DeviceUtils.isWallpaperRestricted();
    private static boolean shareEnabled = true;

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Position saved before a permission request, so the wallpaper action can resume at the same
     * photo once the result callback arrives.
     */
    private int selectedPosition;
    int mCategoryId = -1;
    /**
     * Set to 2 before each storage request, matching case 2 in onRequestPermissionsResult.
     */
    int permissionRequestCode;
    private int pendingIndex = -1;
    /**
     * Set true just before a wallpaper stream is applied; cleared on IOException or by
     * WallpaperReceiver after it shows the success toast, so the toast follows a wallpaper change
     * started here.
     */
    private boolean wallpaperSetPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
    /**
     * Both are computed in onCreate from the display size; thumbnailSize is the side of each
     * square tile and spanCount the number of grid columns.
     */
    private int thumbnailSize = 0;
    private int spanCount = 0;
    GalleryAdapter adapter;
    /**
     * 0 gives a vertical list, 1 gives a grid with spacing, and any other value falls back to a
     * list.
     */
    private int layoutMode = 1;

    /**
     * Copies the asset photo into the public Pictures "Jesus Wallpapers" folder under a name not
     * yet taken, and returns the file Uri of the copy. It returns null when the position has no
     * photo or the copy failed.
     */
    private Uri copyPhotoToPictures(int position, boolean wallpaper){
        String photoPath = getPhotoPath(position);
        if (photoPath != ""){
            Uri originalUri = Uri.parse(photoPath);

            if (originalUri != null) {
                String photoFileName = originalUri.getLastPathSegment();
                // The extension keeps its dot, so "rose.jpg" yields ".jpg"; the name must contain
                // a dot, because lastIndexOf returns -1 otherwise and substring(-1) throws.
                String photoFileNameExtension = photoFileName.substring(photoFileName.lastIndexOf("."));

                // For wallpaper copies the base name becomes "wallpaper" while the asset's
                // extension is kept, so repeated copies become wallpaper.jpg, wallpaper1.jpg and
                // so on via uniqueFileName.
                if (wallpaper) {
                    String photoFileNameWithoutExt;
                    if (photoFileName != null && !"".equals(photoFileName)) {
                        photoFileNameExtension = photoFileName.substring(photoFileName.lastIndexOf("."));
                        photoFileNameWithoutExt = "wallpaper";
                    } else {
                        photoFileNameWithoutExt = "wallpaper";
                        photoFileNameExtension = ".jpg";
                    }

                    photoFileName = photoFileNameWithoutExt;
                } else if (photoFileName == null || "".equals(photoFileName)) {
                    photoFileName = "image";
                    photoFileNameExtension = ".jpg";
                }

                File picturesDir;
                // getExternalStoragePublicDirectory exists only from API 8, so older platforms
                // build the same Pictures path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Jesus Wallpapers");
                } else {
                    picturesDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Jesus Wallpapers");
                }

                // The mkdirs result is not checked; if the folder cannot be created, opening the
                // output file throws an IOException and the method returns null.
                if (!picturesDir.exists()) {
                    picturesDir.mkdirs();
                }

                String uniquePath = picturesDir.getAbsolutePath();
                if (uniquePath != null) {
                    uniquePath = uniqueFileName(uniquePath, photoFileName, photoFileNameExtension);
                }

                Uri mediaStoreUri = null;
                File mediaStoreFile = null;
                if (uniquePath != null) {
                    mediaStoreUri = Uri.parse(uniquePath);
                    if (mediaStoreUri != null) {
                        mediaStoreFile = new File(mediaStoreUri.getPath());
                    }
                }

                if (mediaStoreFile != null) {
                    try {
                        copyAssetStream(getResources().getAssets().openFd(photoPath), mediaStoreFile);
                        // The scan broadcast asks the media scanner to index the new file, so it
                        // appears in gallery apps.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", mediaStoreUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }
                }

                return mediaStoreUri;
            }
        }

        return null;
    }

    /**
     * Resolves a content Uri for an image file. It matches the file's absolute path against the
     * DATA column; a matching row's _ID is appended to the external images Uri. Otherwise, if the
     * file exists, a row holding only DATA is inserted and the insert result is returned. It
     * returns null when neither applies.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        // If the file has been indexed, use the existing URI
        String path = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {MediaStore.Images.Media._ID}, MediaStore.MediaColumns.DATA + "=? ", new String[] {path}, null);
        Uri uri;
        if (cursor != null && cursor.moveToFirst()) {
            // Only the first matching row is used when several rows share the same path.
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            return uri;
        }
        // This close covers a cursor with no rows, since the matched branch has already closed it
        // before returning.
        if (cursor != null)
            cursor.close();

        // Otherwise insert and return a new one.
        if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, path);
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            return uri;
        }

        return null;
    }

    private static String uniqueFileName(String baseDirPath, String baseName, String fileExt) {
        String fileName = baseName + fileExt;
        File newFile = new File(baseDirPath, fileName);

        for(int count = 0; newFile.exists(); newFile = new File(baseDirPath, fileName)) {
            ++count;
            fileName = baseName + count + fileExt;
        }

        return "file://" + baseDirPath + File.separator + fileName;
    }

    /**
     * Copies the asset into targetFile, overwriting it. On any error both opened streams are
     * closed and the original Throwable is rethrown; a failure while closing replaces the original
     * error instead.
     */
    private static void copyAssetStream(AssetFileDescriptor afd, File targetFile) throws IOException {
        InputStream inputStream = null;
        BufferedOutputStream bufferedOutputStream = null;

        try {
            // Data moves in chunks of at most 8192 bytes; read returns -1 only at end of stream,
            // which ends the loop.
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(afd.createInputStream());
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(targetFile));

            while(true) {
                int readBytes = inputStream.read(buffer);
                if (readBytes == -1) {
                    break;
                }

                bufferedOutputStream.write(buffer, 0, readBytes);
            }
        } catch (Throwable copyError) {
            if (copyError instanceof IOException) {
                copyError.printStackTrace();
            }

            // Close what was opened before passing the original failure on
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
            } catch (IOException closeE) {
                closeE.printStackTrace();
                throw closeE;
            }
            // Rethrowing the Throwable compiles because the catch parameter is effectively final,
            // and the try body can only throw IOException or unchecked errors.
            throw copyError;
        }

        // Success path; closing the BufferedOutputStream flushes its last buffered bytes, so
        // without this close the copy could be left short.
        try {
            inputStream.close();
            bufferedOutputStream.close();
        } catch (IOException closeE) {
            closeE.printStackTrace();
            throw closeE;
        }
    }

    /**
     * Maps a grid position to an asset path under Gallery72232/gallery_0/ using the photo_files
     * array. The adapter reads photo_index_files instead, so both arrays must line up by index,
     * and position must be within bounds.
     */
    private String getPhotoPath(int position){
        String photoFiles[] = getResources().getStringArray(R.array.Gallery72232_photo_files);
        if (photoFiles[position] != ""){
            return "Gallery72232/gallery_0/" + photoFiles[position];
        } else {
            return "";
        }
    }

    /**
     * Below API 9, unless WallpaperFallback.isSupported() is true, the asset is streamed directly
     * into WallpaperManager; every other case goes through setPictureAs and its chooser.
     */
    private void setAsWallpaper(int position){
        if (!wallpaperEnabled){
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperFallback.isSupported()) {
            String photoPath = getPhotoPath(position);
            if (photoPath != "") {
                try {
                    // The flag is raised before setStream so it is already true when the
                    // wallpaper-changed broadcast reaches WallpaperReceiver.
                    wallpaperSetPending = true;
                    InputStream in = getResources().getAssets().open(photoPath);
                    WallpaperManager wpManager = WallpaperManager.getInstance(this);
                    wpManager.setStream(in);
                    in.close();
                    // The returned title is not used here.
                    getActivityTitleForAnalytics();
                    PreferenceHelper.logLabeledEvent("Photo", "Set as wallpaper", photoPath);
                    PreferenceHelper.logEvent("Photo", "Set as wallpaper");
                } catch (IOException ignore) {
                    wallpaperSetPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            setPictureAs(position);
        }
    }

    /**
     * Copies the photo to public storage, resolves a MediaStore Uri for the copy and offers an
     * ATTACH_DATA chooser. If no activity can take the chooser, it defers to WallpaperFallback
     * when that can handle it, or else streams the asset straight into WallpaperManager.
     */
    private void setPictureAs(int position){
        if (!wallpaperEnabled){
            return;
        }

        String photoPath = getPhotoPath(position);
        if (photoPath != ""){

            // wallpaperEnabled is always true past the guard above, so the copy is always named as
            // a wallpaper file.
            Uri sourceUri = copyPhotoToPictures(position, wallpaperEnabled);
            Uri uri = sourceUri == null ? null : findOrInsertMediaUri(this, new File(sourceUri.getPath()));

            if (uri != null) {
                Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                intent.setDataAndType(uri, "image/*");
                intent.putExtra("mimeType", "image/*");
                // The grant flags let whichever app is picked open the MediaStore Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                // NEW_TASK lets the chooser start as its own task.
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                getActivityTitleForAnalytics();
                PreferenceHelper.logLabeledEvent("Photo", "Set picture as", photoPath);
                PreferenceHelper.logEvent("Photo", "Set picture as");

                try {
                    startActivity(chooserIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    if (WallpaperFallback.canHandle()) {
                        WallpaperFallback.handle(this);
                        return;
                    }

                    try {
                        if (photoPath != "") {
                            try {
                                wallpaperSetPending = true;
                                InputStream in = getResources().getAssets().open(photoPath);
                                WallpaperManager wpManager = WallpaperManager.getInstance(this);
                                wpManager.setStream(in);
                                in.close();
                                getActivityTitleForAnalytics();
                                PreferenceHelper.logLabeledEvent("Photo", "Set as wallpaper", photoPath);
                                PreferenceHelper.logEvent("Photo", "Set as wallpaper");
                            } catch (IOException ignore) {
                                wallpaperSetPending = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (NullPointerException ignore) {
                    }
                }
            }
        }
    }


    /**
     * Looks up the detail activity class by name at run time and opens it with the tapped index as
     * the "index_position" extra; CLEAR_TOP reuses an existing instance in the task. If the class
     * cannot be found, the tap does nothing.
     */
    @Override
    public final void onIndexSelected(int index){

        try {
            Class contentClass = Class.forName("com.mivorio.dev518376.app526585.Gallery72232_Content");
            Intent detailIntent = new Intent(this, contentClass);
            detailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            detailIntent.putExtra("index_position", index);
            Navigator.start(this, detailIntent);

        } catch (ClassNotFoundException ignore) {
        }
    }

    @Override
    protected String getActivityTitleForAnalytics(){
        return getString(R.string.Gallery72232_activity_title);
    }
    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor(){
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity(){
      return false;
    }

    /**
     * Delegates to the shared static ParentChecker with the "material" key.
     */
    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled(){
        return true;
    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    /**
     * The item id carries the adapter position set in ThumbnailHolder.onCreateContextMenu, and the
     * group id selects the action: 1 wallpaper, 2 nothing, 3 share. An id of -1,
     * RecyclerView.NO_POSITION, goes to the superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item){
        int position = item.getItemId();
        if (position == -1) {
            return super.onContextItemSelected(item);
        }

        switch (item.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                    permissionRequestCode = 2;
                    // Stored before the permission check, so both the immediate path and the later
                    // permission result use the same photo.
                    selectedPosition = position;
                    if (ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {

                        // When a rationale is due, a dialog explains the request; only its OK
                        // button goes on to request the permission, and Cancel leaves the action
                        // dropped.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String message = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        ActivityCompat.requestPermissions(Gallery72232.this,
                                                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                    }
                                }
                            };

                            new AlertDialog.Builder(this)
                                    .setMessage(message)
                                    .setPositiveButton(android.R.string.ok, listener)
                                    .setNegativeButton(android.R.string.cancel, listener)
                                    .create().show();
                        } else {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                        }
                    } else {
                        setAsWallpaper(selectedPosition);
                    }
                }
                break;
            case 2:
                // Do nothing.
               break;
            case 3:
                if (shareEnabled) {
                    Intent shareIntent = null;
                    if (shareEnabled) {
                        shareIntent = new Intent("android.intent.action.SEND");
                        shareIntent.setType("image/jpeg");
                        String photoPath = getPhotoPath(position);
                        if (photoPath != "") {
                            // Shares through a content Uri formed from the provider authority plus
                            // the asset path; for example, a photo file "x.jpg" becomes
                            // .../FileAssetProvider/Gallery72232/gallery_0/x.jpg. The MIME type
                            // stays image/jpeg whatever the extension is.
                            shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse("content://com.mivorio.dev518376.app526585.provider.FileAssetProvider/".concat(photoPath)));
                            shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                        } else {
                            shareIntent = null;
                        }
                    }

                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                }
                break;
            default:
                return super.onContextItemSelected(item);
        }


        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so each activity instance holds exactly
        // one registration.
        IntentFilter filter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        registerReceiver(wallpaperReceiver, filter);

        // The category id is looked up only if nothing has set it yet.
        if (mCategoryId == -1) {
            mCategoryId = ThemeHelper.getCategoryId(this);
        }

        // Set activity title
        setToolbarTitle(R.string.Gallery72232_activity_title);

        recyclerView = findViewById(R.id.recycler);

        if (recyclerView != null) {
            Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
            // Tiles start at a third of the shorter side, and the column count is rounded up so
            // the tiles fill the width. For 1080x1920: min(360,640)=360, 1080/360=3 columns with
            // no remainder, tiles 360. For 1000x1700: min(333,566)=333, 1000/333=3 but 3 < 3.003,
            // so 4 columns of 1000/4=250.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = display.getWidth() / thumbnailSize;
            if (spanCount < ((double)display.getWidth()) / thumbnailSize) {
                ++spanCount;
            }
            thumbnailSize = display.getWidth() / spanCount;

            recyclerView.setHasFixedSize(true);

            switch (layoutMode) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
            }

            recyclerView.setLayoutManager(layoutManager);
            adapter = new GalleryAdapter(this, thumbnailSize, this);
            if (layoutMode == 1) {
                // Spacing is added only in grid mode, which is the mode onCreate builds a
                // GridLayoutManager for.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(adapter);
        }
        // The same ad container is loaded again in onDelayedAdLoad.
        AdHelper.loadAd(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad(){
        super.onDelayedAdLoad();
        AdHelper.loadAd(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Make sure it's our storage permission request.
        switch (requestCode) {
            // Resumes the wallpaper action at selectedPosition only if the first result is
            // granted; a cancelled request gives empty arrays and nothing happens.
            case 2:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    setAsWallpaper(selectedPosition);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    /**
     * The layout must provide R.id.recycler and R.id.contentAdLayout, which onCreate looks up.
     */
    @Override
    protected void setContentView(){
        this.setContentView(R.layout.photo_index_main);
    }

    /**
     * An inner, non-static class, so it reads and clears the activity's wallpaperSetPending; each
     * pending set yields at most one toast.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        private WallpaperReceiver() {
        }

        public final void onReceive(Context context, Intent intent) {
            if (wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }

        }
    }

    /**
     * Supplies one thumbnail per entry of photo_index_files; the item count is that array's
     * length, and every holder gets the same tile size and click listener.
     */
    public static final class GalleryAdapter
            extends RecyclerView.Adapter {

        private final LayoutInflater inflater;
        private IndexListener clickListener;
        Resources resources;
        String[] photoFiles;
        int photoIndexResId = R.array.Gallery72232_photo_index_files;

        private int thumbnailSize;

        private Images imageLoader = null;

        public GalleryAdapter(Context context, int size, IndexListener clickListener) {
            this.inflater = LayoutInflater.from(context);
            this.imageLoader = Images.getInstance(context);
            this.resources = context.getResources();
            this.photoFiles = this.resources.getStringArray(photoIndexResId);
            this.thumbnailSize = size;
            this.clickListener = clickListener;
        }

        public int getItemCount() {
            return photoFiles.length;
        }

        /**
         * The view is tagged with the asset path before the loader is asked. A drawable returned
         * at once is applied and the tag cleared; otherwise the ImageLoadTask, which holds the
         * view and the path, is left with the loader and the tag stays set.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GalleryAdapter.ThumbnailHolder thumbnailHolder = (GalleryAdapter.ThumbnailHolder) holder;

            if (thumbnailHolder != null && thumbnailHolder.thumbnail != null) {
                String path = "Gallery72232/gallery_0/" + photoFiles[position];
                ImageLoadTask task = new ImageLoadTask(thumbnailHolder.thumbnail, path);
                thumbnailHolder.thumbnail.setTag(path);

                BitmapDrawable drawable = this.imageLoader.loadDrawable(path, task);
                if (drawable != null) {
                    thumbnailHolder.thumbnail.setImageDrawable(drawable);
                    thumbnailHolder.thumbnail.setTag(null);
                }
            }
        }

        /**
         * Every entry uses index_grid_entry; the holder sizes the thumbnail and wires click
         * handling.
         */
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new GalleryAdapter.ThumbnailHolder(view, thumbnailSize, clickListener);
        }

        public static final class ThumbnailHolder
                extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;
            private IndexListener clickListener;

            public ThumbnailHolder(View itemView, int size, IndexListener clickListener) {
                super(itemView);
                this.clickListener = clickListener;
                itemView.setOnClickListener(this);
                // The context menu is attached only when at least one of its two actions is
                // enabled.
                if (Gallery72232.wallpaperEnabled || Gallery72232.shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Forces a square tile of the size computed in onCreate.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                }
            }

            public final void onClick(View view) {
                if (this.clickListener != null) {
                    // The adapter position can be -1 between layout passes; it is passed on
                    // unchanged to onIndexSelected.
                    int adapterPosition = this.getAdapterPosition();
                    this.clickListener.onIndexSelected(adapterPosition);
                }
            }

            /**
             * Item ids carry the position and group ids 1 and 3 match the cases in
             * onContextItemSelected; the order argument 0 keeps items in insertion order.
             */
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                int position = this.getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (Gallery72232.wallpaperEnabled) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }

                if (Gallery72232.shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }

            }
        }
    }
}
