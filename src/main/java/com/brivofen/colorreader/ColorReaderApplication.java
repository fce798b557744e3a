/*
 * Application subclass holding app-wide state in public mutable fields: top-screen rows, a change
 * flag, the top image and its matrix, and history or favorite lists keyed by string.
 */
package com.brivofen.colorreader;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.HashMap;

public class ColorReaderApplication extends Application {
    public ArrayList<HashMap<String, Object>> colorReaderTopData = new ArrayList<HashMap<String, Object>>();
    public boolean isColorReaderDataChanged = false;
    public Bitmap colorReaderTopImageBitmap;
    public Matrix colorReaderTopImageMatrix;

    public HashMap<String, ArrayList<FavoriteAndHistoryItem>> historyAndFavoriteData = new HashMap<String, ArrayList<FavoriteAndHistoryItem>>();
}
