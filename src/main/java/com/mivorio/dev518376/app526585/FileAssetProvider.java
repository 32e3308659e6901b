/*
 * Exposes files bundled in the app's assets through content URIs. The URI path, minus its leading
 * slash, is the asset path. The open methods return an AssetManager file descriptor for it. query
 * returns a single-row cursor describing the asset. The shared AssetManager is set in onCreate and
 * used by every read path. Writes are not supported.
 */
package com.mivorio.dev518376.app526585;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves files from the app's assets through a content URI.
 **/
public class FileAssetProvider extends ContentProvider {
    /**
     * Set once in onCreate; the open and query methods read it.
     */
    private AssetManager assetManager;

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();

        return true;
    }

    private static String getOpenErrorMessage(Uri uri) {
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // For example, the URI path "/images/a.jpg" gives the asset path "images/a.jpg".
        String assetPath = uri.getPath().substring(1);   // Drop the leading slash

        if (assetPath == null) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }

        try {
            // openFd works only for assets stored uncompressed. Any IOException, including one for
            // a missing asset, is reported as FileNotFoundException with a localized message.
            return assetManager.openFd(assetPath);
        } catch (IOException e) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The projection, selection and sort arguments are not consulted.
        String assetPath = uri.getPath().substring(1);  // Drop the leading slash
        // length stays 0 when the asset cannot be opened, and a zero length drops the SIZE column
        // below.
        long length = 0;

        if (assetPath != null) {
            try {
                AssetFileDescriptor fd = assetManager.openFd(assetPath);

                if (fd != null) {
                    length = fd.getLength();
                    try {
                        // The descriptor is opened only to read its length, so it is closed at
                        // once. A close failure does not affect the length already read.
                        fd.close();
                    } catch (IOException e) {
                        // Ignore
                    }
                }
            } catch (IOException e) {
                // Ignore
            }
        }

        // A 2048-byte asset yields four columns, with SIZE 2048. A missing or empty asset yields
        // three columns, without SIZE.
        String[] columns = length == 0 ?  new String[]  {OpenableColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.DATA} : new String[]  {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        // The display name and the data column both take the last path segment, for example
        // "a.jpg" for "/images/a.jpg".
        cursor.addRow(length == 0 ? new Object[] {uri.getLastPathSegment(),  "image/jpeg", uri.getLastPathSegment()} : new Object[] {uri.getLastPathSegment(), length, "image/jpeg", uri.getLastPathSegment()});

        return cursor;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        String assetPath = uri.getPath().substring(1);   // Drop the leading slash

        if (assetPath == null) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }

        try {
            // The mode argument is ignored; the result is whatever openFd returns.
            return assetManager.openFd(assetPath);
        } catch (IOException e) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        // Gives no descriptor for any URI; reads are served by the openAssetFile overrides.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports this type, matching the MIME column that query returns.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // insert returns null, while update and delete report zero affected rows.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
