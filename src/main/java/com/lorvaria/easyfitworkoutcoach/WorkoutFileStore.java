/*
 * Reads and writes workout data as semicolon-separated text files, either as <key>.txt in the
 * app's internal files directory or as named files in its app-specific external directory.
 * writeListToFile and readListFromFile are inverses for a list, readMapFromFile reads "key:value"
 * entries, and appendToFile adds raw text. importFile combines them: it loads a stored list,
 * merges in entries from an external file while skipping duplicates, sorts them by a leading
 * dd.MM.yyyy date and writes the list back. Each method opens and closes its own file, and no
 * state besides the context is kept.
 */
package com.lorvaria.easyfitworkoutcoach;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores data to files and reads it back.
 */
class WorkoutFileStore
{
    /**
     * Supplies getFilesDir, getExternalFilesDir and the resource strings used in import messages.
     */
    private Context context;

    WorkoutFileStore(Context context) {
        this.context = context;
    }

    /**
     * Overwrites the named file in the external app directory and returns how many entries the
     * list held; returns 0 when storage is not mounted or the list is null.
     */
    int saveListToExternal(String filename, List<String> dataList) {
        String state = Environment.getExternalStorageState();
        int result = 0;

        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return result;
        }

        try {
            File file = new File(context.getExternalFilesDir(null), filename);

            if (!file.exists()) { file.createNewFile(); }

            FileWriter writer = new FileWriter(file);
            BufferedWriter bufferedWriter = new BufferedWriter(writer);

            if (dataList != null) {
                result = dataList.size();
                for (String s : dataList) {
                    // Each entry is followed by ';', so ["a","b"] is written as "a;b;".
                    bufferedWriter.append(s).append(";");
                }
            }

            bufferedWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Reads the external file and merges its entries into the stored list, avoiding duplicates.
     * @param listInFilename external file to read
     * @param listOutFilename stored list to merge into
     */
    String importFile(String listInFilename, String listOutFilename) {
        String resultMessage = context.getResources().getString(R.string.import_file_imported);
        List<String> storedList = readListFromFile(listOutFilename);

        String state = Environment.getExternalStorageState();

        // Import only reads, so read-only external storage is accepted too.
        if (!Environment.MEDIA_MOUNTED.equals(state) &&
                !Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
        {
            resultMessage = context.getResources().getString(R.string.import_external_not_readable);
            return resultMessage;
        }

        int importCount = 0;
        try {
            File dir = new File(context.getExternalFilesDir(null), "");

            if (!dir.exists()) { dir.mkdirs(); }
            File file = new File(context.getExternalFilesDir(null), listInFilename);

            // Only sets the message; the FileReader below then throws for the missing file, and
            // the catch returns this "not found" message without writing the stored list.
            if (!file.exists()) {
                resultMessage = context.getResources().getString(R.string.import_file_not_found);
            }

            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;

            if (storedList == null) {
                storedList = new ArrayList<>();
            }

            // allow empty old list
            while ( (line = br.readLine()) != null) {
                String[] parts = line.split(";");

                for (String s : parts) {
                    // Checks against both stored entries and ones just added, so an entry repeated
                    // inside the file is added and counted once.
                    if (storedList.contains(s)) // make sure we don't add duplicates
                        continue;
                    storedList.add(s);
                    importCount++;
                }
            }

            br.close();
        } catch (Exception e) {
            e.printStackTrace();
            return resultMessage;
        }

        // Orders entries oldest first by the dd.MM.yyyy date at the start of each string; parse
        // reads only the leading date and ignores the rest. A string with no readable date
        // compares as equal to anything.
        Collections.sort(storedList, new Comparator<String>() {
            @Override
            public int compare(final String object1, final String object2) {
                final SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
                try {
                    final Date date1 = format.parse(object1);
                    final Date date2 = format.parse(object2);

                    if (date1.after(date2)) {
                        return 1;
                    }
                    else if (date1.before(date2)) {
                        return -1;
                    }

                    return 0;
                } catch (final ParseException exception) {
                }
                return 0;
            }
        });

        writeListToFile(listOutFilename, storedList);

        // Counts only newly added entries, so 3 new entries give "3 " followed by the
        // imported-workouts string.
        resultMessage = importCount + " " + context.getResources().getString(R.string.import_file_imported_additional_workouts);

        return resultMessage;
    }


    /**
     * Returns the ';'-separated entries of <key>.txt from internal storage across all lines; a
     * missing or unreadable file gives an empty list, never null. split drops trailing empties, so
     * "a;b;" reads back as ["a","b"].
     */
    List<String> readListFromFile(String key) {
        List<String> readList = new ArrayList<>();

        try {
            String path = context.getFilesDir().getPath() + "/" + key + ".txt";
            BufferedReader br = new BufferedReader(new FileReader(path));

            String line;

            while ( (line = br.readLine()) != null) {
                String[] parts = line.split(";");
                Collections.addAll(readList, parts);
            }

            br.close();

        } catch (IOException e) {
            readList = new ArrayList<>();
        }

        return readList;
    }

    /**
     * Reads ';'-separated "key:value" entries from <key>.txt. Entries that do not split into
     * exactly two parts, such as "a" or "a:b:c", are skipped, and a later duplicate key replaces
     * the earlier value. Unlike readListFromFile, a missing file returns null.
     */
    Map<String, String> readMapFromFile(String key) {
        Map<String, String> readMap = new HashMap<>();

        try {
            String path = context.getFilesDir().getPath() + "/" + key + ".txt";
            BufferedReader br = new BufferedReader(new FileReader(path));

            String line = null;

            while ( (line = br.readLine()) != null) {
                String[] parts = line.split(";");

                for (String s : parts) {
                    // make sure we have a + b
                    String[] keyValue = s.split(":");

                    if (keyValue.length == 2) {
                        readMap.put(keyValue[0], keyValue[1]);
                    }
                }
            }

            br.close();

        } catch (IOException e1) {
            readMap = null;
        }

        return readMap;
    }

    /**
     * Overwrites <key>.txt in internal storage, writing each entry followed by ';'; a null list
     * leaves an empty file. Returns false only on an IOException.
     */
    Boolean writeListToFile(String key, List<String> dataList) {
        try {
            // writeListToFile to internal storage
            String path = context.getFilesDir().getPath() + "/" + key + ".txt";
            File file = new File(path);

            if (!file.exists()) { file.createNewFile(); }

            FileWriter fw = new FileWriter(file);
            BufferedWriter bufferedWriter = new BufferedWriter(fw);

            if (dataList != null) {
                for (String s : dataList) {
                    bufferedWriter.append(s).append(";");
                }
            }

            bufferedWriter.close();
        } catch (IOException e) {
            return false;
        }

        return true;
    }

    /**
     * Appends value exactly as given, with no ';' added, so appending "c" and then "d" reads back
     * as the single entry "cd" unless the values carry their own separator.
     */
    public Boolean appendToFile(String key, String value) {
        try {
            // append to the file in internal storage
            String path = context.getFilesDir().getPath() + "/" + key + ".txt";
            File file = new File(path);

            if (!file.exists()) { file.createNewFile(); }

            FileWriter fw = new FileWriter(file, true);
            BufferedWriter bufferedWriter = new BufferedWriter(fw);
            bufferedWriter.append(value);

            bufferedWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
