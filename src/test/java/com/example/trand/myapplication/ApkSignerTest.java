/*
 * Runs ApkSigner's main class in a separate JVM inside a temporary folder, with a chosen PATH, and
 * checks what it launches or prints. It needs the compiled classes in target/classes. The first
 * test also needs a javaw found through the stubs folder, which is expected to write its command
 * line to javaw.log in the working folder.
 */
package com.example.trand.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class ApkSignerTest {
  private final File folder = Files.createTempDirectory("signer").toFile();

  public ApkSignerTest() throws Exception {
  }

  /** Runs ApkSigner as its user does, in its own JVM, with the given PATH; gives what it printed. */
  private String run(String path) throws Exception {
    ProcessBuilder java = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
        new File("target/classes").getAbsolutePath(), ApkSigner.class.getName());
    java.environment().put("PATH", path);
    Process signer = java.directory(folder).redirectErrorStream(true).start();
    String output = new String(signer.getInputStream().readAllBytes());
    // A non-zero exit fails here, so even a missing javaw must not make ApkSigner exit with an
    // error.
    assertEquals(0, signer.waitFor());
    return output;
  }

  @Test public void launchesTheSignerJarThroughJavaw() throws Exception {
    run(new File("stubs").getAbsolutePath() + ":/usr/bin:/bin");
    File log = new File(folder, "javaw.log");
    // javaw may still be running after ApkSigner exits, so the log is polled up to 100 times at 50
    // ms, about five seconds.
    for (int wait = 0; wait < 100 && log.length() == 0; wait++) {
      Thread.sleep(50);
    }
    assertEquals("javaw -jar E:/Setup/apk-signer-1.8.5/apk-signer-1.8.5.jar\n",
        new String(Files.readAllBytes(log.toPath())));
  }

  @Test public void withoutJavawTheFailureIsLoggedAndNothingThrows() throws Exception {
    // A PATH holding only the empty temp folder leaves javaw unfound; stderr is merged into the
    // output, so the SEVERE log line appears there.
    String output = run(folder.getPath());
    assertTrue(output, output.contains("SEVERE") && output.contains("javaw"));
  }
}
