/*
 * Collects the first field of each CSV line into a list and skips lines whose first field is
 * blank. read consumes the stream once and closes it.
 */
package com.zenrarex.parentalcontrol.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a CSV stream; each non-empty row gives its first column, so one row is one entry.
 */
public class CSVFile {
    InputStream inputStream;

    public CSVFile(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public List<String> read() {
        List<String> resultList = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            String csvLine;
            while ((csvLine = reader.readLine()) != null) {
                // Only the text before the first comma is kept, trimmed: " a,b" gives "a", and "
                // ,b" is skipped.
                String[] row = csvLine.split(",");
                if (!row[0].trim().isEmpty()) {
                    resultList.add(row[0].trim());
                }
            }
        } catch (IOException ex) {
            // I/O errors surface unchecked, so callers never get a partial list.
            throw new RuntimeException("Error in reading CSV file: " + ex);
        }
        return resultList;
    }
}
