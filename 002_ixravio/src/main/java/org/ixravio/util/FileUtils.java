package org.ixravio.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File and directory helpers. Paths are relative to the working directory, the source root, where
 * each class's .java file and data files lie under its package's path.
 */
public class FileUtils {

  /**
   * Deletes a file or a directory with all it holds; a missing path is fine.
   */
  public static void delete_directory(String path) {
    delete(new File(path));
  }

  private static void delete(File file) {
    File[] children = file.listFiles();
    if (children != null) {
      for (int i = 0; i < children.length; i++) {
        delete(children[i]);
      }
    }
    file.delete();
  }

  public static File create_directory(String path) {
    File dir = new File(path);
    dir.mkdirs();
    return dir;
  }

  public static void copy_file(String from, String to) throws IOException {
    Files.copy(new File(from).toPath(), new File(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
  }

  /**
   * Copies a directory with its subdirectories, creating the target.
   */
  public static void copy_directory(String from, String to) throws IOException {
    create_directory(to);
    File[] children = new File(from).listFiles();
    if (children == null) {
      throw new FileNotFoundException(from);
    }
    for (int i = 0; i < children.length; i++) {
      String target = to + "/" + children[i].getName();
      if (children[i].isDirectory()) {
        copy_directory(children[i].getPath(), target);
      } else {
        copy_file(children[i].getPath(), target);
      }
    }
  }

  public static String get_file_text(String path) throws IOException {
    return new String(Files.readAllBytes(new File(path).toPath()));
  }

  /**
   * The path of the object's class's .java file with "#" after it, ready for a code-comment
   * block name: org/ixravio/tests/X.java#
   */
  public static String get_path_to_class_java_file(Object obj) {
    return obj.getClass().getName().replace('.', '/') + ".java#";
  }

  /**
   * The directory of the object's class's package, ending in "/".
   */
  public static String get_path_to_class_directory(Object obj) {
    String name = obj.getClass().getName().replace('.', '/');
    return name.substring(0, name.lastIndexOf('/') + 1);
  }

  public static String get_text_from_file_in_class_directory(Object obj, String name) throws IOException {
    return get_file_text(get_path_to_class_directory(obj) + name).trim();
  }

  public static void set_text_in_file_in_class_directory(Object obj, String name, String text) throws IOException {
    Files.write(new File(get_path_to_class_directory(obj) + name).toPath(), text.getBytes());
  }
}
