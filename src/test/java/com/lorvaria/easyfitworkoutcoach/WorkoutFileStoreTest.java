/*
 * Tests `WorkoutFileStore` directly, without an activity. The first test covers reading a stored
 * file as a list and as a key-value map, including a missing file. The second covers how import
 * and export depend on the external storage state: not mounted, mounted, and read-only.
 */
package com.lorvaria.easyfitworkoutcoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** WorkoutFileStore's rules: list and map parsing, the import's branches, the export's count. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutFileStoreTest extends AppTestSupport {

    /**
     * Built in a field initializer, so `context()` from `AppTestSupport` must already work when
     * the test instance is created.
     */
    private final WorkoutFileStore store = new WorkoutFileStore(context());

    @Test
    public void listAndMapParsing() throws Exception {
        // A missing file reads as an empty list but as a null map.
        assertTrue(store.readListFromFile("missing").isEmpty());
        assertNull(store.readMapFromFile("missing"));
        // The file is written as "pairs.txt" in the files folder but read by the name "pairs".
        // Entries split on ";" and on newlines, with the empty trailing pieces dropped.
        write(new File(context().getFilesDir(), "pairs.txt"), "a:1;b:2:3;c;\nd:4;");
        assertEquals(list("a:1", "b:2:3", "c", "d:4"), store.readListFromFile("pairs"));
        Map<String, String> expected = new HashMap<>();
        expected.put("a", "1");
        expected.put("d", "4");
        // The map keeps only entries with exactly one ":", so "b:2:3" and "c" are skipped.
        assertEquals(expected, store.readMapFromFile("pairs"));
    }

    @Test
    public void importAndExportFollowTheStorageState() throws Exception {
        File external = new File(context().getExternalFilesDir(null), "in");
        // Storage starts unmounted: export returns 0 and writes nothing, and import returns the
        // not-readable message.
        assertEquals(0, store.saveListToExternal("out", list("1.1.2024,x")));
        assertFalse(new File(context().getExternalFilesDir(null), "out").exists());
        assertEquals(context().getString(R.string.import_external_not_readable), store.importFile("in", "stored"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A null list exports 0 even with storage mounted.
        assertEquals(0, store.saveListToExternal("out", null));
        // A missing source file yields the not-found message and creates no stored file.
        assertEquals(context().getString(R.string.import_file_not_found), store.importFile("in", "stored"));
        assertFalse(new File(context().getFilesDir(), "stored.txt").exists());

        // a read-only card still imports, into an empty list, sorted by date
        write(external, "3.5.2024,b;1.5.2024,a;");
        // A read-only card still imports both records into the empty list, counted as 2 and sorted
        // by date.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        assertEquals("2 " + context().getString(R.string.import_file_imported_additional_workouts), store.importFile("in", "stored"));
        assertEquals(list("1.5.2024,a", "3.5.2024,b"), store.readListFromFile("stored"));
        // Export still returns 0 on a read-only card.
        assertEquals(0, store.saveListToExternal("out", list("1.1.2024,x")));
    }
}
