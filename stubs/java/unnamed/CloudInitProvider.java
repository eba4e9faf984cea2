// Stand-in for the cloud database library: its init provider, which makes the default app at process start.
package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;

/**
 * Declared in the manifest (authority com.pelverex.fitnessheartrate.cloudinitprovider), so it
 * runs before the app's own code: it builds the default CloudApp from the string resources
 * project_id and firebase_database_url (optional), looked up by name.
 */
public final class CloudInitProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        Context context = getContext();
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        CloudApp.initializeApp(new CloudApp.Options(
                getString(resources, packageName, "firebase_database_url"),
                getString(resources, packageName, "project_id")));
        return false;
    }

    // A resource that is not there gives null.
    private static String getString(Resources resources, String packageName, String name) {
        int id = resources.getIdentifier(name, "string", packageName);
        return id == 0 ? null : resources.getString(id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
