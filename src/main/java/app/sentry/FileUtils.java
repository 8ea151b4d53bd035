package app.sentry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class FileUtils {

  /**
   * Deletes a file, or folder with all its contents recursively
   *
   * @param root the root directory to delete, or file
   * @return false if the directory could not be deleted, otherwise true
   */
  public static boolean deleteRecursively(File root) {
    // A null or missing path counts as deleted and returns true.
    if (root != null && root.exists()) {
      if (root.isFile()) {
        return root.delete();
      }

      File[] files = root.listFiles();
      // listFiles returns null on an I/O error; this returns true and leaves root in place.
      if (files == null) {
        return true;
      }

      for (File file : files) {
        boolean deleted = deleteRecursively(file);
        // Stops at the first failure; siblings deleted before it stay deleted.
        if (!deleted) {
          return false;
        }
      }
      return root.delete();
    }
    return true;
  }

  /**
   * Reads content from a text file and returns it a String
   *
   * @param root the file to be read
   * @return a String with the content of the file or null
   */
  public static String readTextFile(final File root) throws IOException {
    // A missing, directory or unreadable file returns null; read errors after opening still throw
    // IOException.
    if (!root.exists() || !root.isFile() || !root.canRead()) {
      return null;
    }

    StringBuilder stringBuilder = new StringBuilder();
    try (BufferedReader br = new BufferedReader(new FileReader(root))) {
      String line = br.readLine();
      // Lines are joined with "\n" and the last terminator is dropped: "a\r\nb\n" reads as "a\nb",
      // and an empty file gives "".
      if (line != null) {
        stringBuilder.append(line);
      }
      while ((line = br.readLine()) != null) {
        stringBuilder.append("\n");
        stringBuilder.append(line);
      }
    }

    return stringBuilder.toString();
  }
}
