/*
 * Builds a UPI payment link from the bank UPI id and holder name of the company that CompanyData
 * returns. The link is written as a 300 by 300 pixel PNG QR code at the given path.
 */
package com.dordatix.desktop.utils.qrcode;

import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.company.db.CompanyData;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

// Writes the company's UPI payment QR code (upi://pay?pa=<upi id>&pn=<holder>) as a PNG for the print templates
public class UPIQRCode {

    public void create(String pngPath) {
        AppCompany company = CompanyData.getCompany();
        // URLEncoder writes a space as a plus sign, and the replace turns it into %20, so the
        // holder name A B is sent as A%20B.
        String uri = "upi://pay?pa=" + company.getBankUpiId()
                + "&pn=" + URLEncoder.encode(company.getBankUpiHolder(), StandardCharsets.UTF_8).replace("+", "%20")
                + "&cu=INR";
        try {
            File file = new File(pngPath);
            // Parent folders are created first so the write can reach a new path; a bare file name
            // has no parent and is written in the working directory.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            MatrixToImageWriter.writeToPath(new QRCodeWriter().encode(uri, BarcodeFormat.QR_CODE, 300, 300), "PNG", file.toPath());
        } catch (WriterException | IOException ex) {
            // On failure the error is only printed, and the file may not be written.
            System.out.println("Error in creating UPI QR code: " + ex.toString());
        }
    }
}
