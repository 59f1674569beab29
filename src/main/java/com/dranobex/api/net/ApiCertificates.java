package com.dranobex.api.net;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Pins the HTTPS calls of ApiHttpClient to the server certificate read from a stream: only a
 * server that shows it is trusted. Plain http calls are not affected.
 */
public class ApiCertificates {

    public static void setCertificates(InputStream certificate) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            Certificate cert = certificateFactory.generateCertificate(certificate);
            keyStore.setCertificateEntry("server", cert);
            certificate.close();
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
            ApiHttpClient.client.setSslSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            // An unreadable certificate leaves the platform's default trust in place.
            e.printStackTrace();
        }
    }
}
