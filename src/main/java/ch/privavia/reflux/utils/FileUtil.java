/*
 * Writes, reads and empties text files by path. Any IOException is caught and its stack trace
 * printed rather than thrown, so only readFromFile signals failure, by returning null.
 */
package ch.privavia.reflux.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil {

  public static void writeToFile(String content, String filepath) {
    FileWriter fw = null;
    BufferedWriter bw = null;
    try {
      // Opened without append, so existing content is replaced.
      fw = new FileWriter(filepath);
      bw = new BufferedWriter(fw);

      bw.write(content);

    } catch (IOException e) {

      e.printStackTrace();

    } finally {

      try {

        if (bw != null) {
          // Closing the buffered writer first flushes its pending text into fw.
          bw.close();
        }

        if (fw != null) {
          fw.close();
        }

      } catch (IOException e) {
        e.printStackTrace();
      }

    }
  }

  public static String readFromFile(String filepath) {
    BufferedReader br = null;
    String sCurrentLine;
    StringBuilder sb = new StringBuilder();
    try {
      br = new BufferedReader(new FileReader(filepath));
      while ((sCurrentLine = br.readLine()) != null) {
        sb.append(sCurrentLine);
        // Every line, including the last, gets a separator appended; an empty file yields an empty
        // string.
        sb.append(System.lineSeparator());
      }
      return sb.toString();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        if (br != null)
          br.close();
      } catch (IOException ex) {
        ex.printStackTrace();
      }
    }
    // Reached only after an IOException, since success returns inside the try.
    return null;
  }

  /**
   * Clears the contents of a file. This deletes all data inside of the file but keeps the file
   * where it is.
   */
  public static void clearFile(String filepath) {
    FileWriter fwOb;
    try {
      // Opening with append false truncates the file to zero length.
      fwOb = new FileWriter(filepath, false);
      fwOb.close();
    } catch (IOException e1) {
      e1.printStackTrace();
    }
  }

}
