/*
 * Launches an external jar with javaw as a separate process from a standalone main, and only logs
 * an I/O failure in starting it.
 */
package com.example.trand.myapplication;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ApkSigner 
 {

  public static void main(String[] args) {
    try {
      
        Runtime.getRuntime().exec("javaw -jar E:/Setup/apk-signer-1.8.5/apk-signer-1.8.5.jar");
      
    } catch (IOException ex) {
      Logger.getLogger(ApkSigner.class.getName()).log(Level.SEVERE, null, ex);
    }
  }
}
