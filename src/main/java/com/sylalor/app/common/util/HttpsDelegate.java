/*
 * Configures HTTPS clients for mutual TLS. createSslContext builds a trust store from the supplied
 * X.509 certificates and a key store from a PKCS#12 stream, and each setCertificates overload
 * installs the resulting socket factory on its client. The same password unlocks both the PKCS#12
 * file and its private key. Callers should not reuse the streams afterwards, because each one is
 * closed in a finally block.
 */
package com.sylalor.app.common.util;

import com.loopj.android.http.AsyncHttpClient;
import com.squareup.okhttp.OkHttpClient;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import timber.log.Timber;

/**
 * Two-way TLS: trusts the given X.509 server certificates and presents the client key from a
 * PKCS#12 store. The streams are closed. On failure the client keeps its default TLS setup.
 */
public class HttpsDelegate {

	public void setCertificates(AsyncHttpClient client, InputStream[] certificates,
								InputStream clientP12, String password) {
		SSLContext context = createSslContext(certificates, clientP12, password);
		// A null context means setup failed and was logged, so the client is left unchanged.
		if (context != null) {
			client.setSSLSocketFactory(
					new cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory(context));
		}
	}

	public void setCertificates(OkHttpClient client, InputStream[] certificates,
								InputStream clientP12, String password) {
		SSLContext context = createSslContext(certificates, clientP12, password);
		if (context != null) {
			client.setSslSocketFactory(context.getSocketFactory());
		}
	}

	private SSLContext createSslContext(InputStream[] certificates, InputStream clientP12,
										String password) {
		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading with null creates an empty store, ready for the certificate entries.
			trustStore.load(null, null);
			CertificateFactory factory = CertificateFactory.getInstance("X.509");
			for (int i = 0; i < certificates.length; i++) {
				// The aliases ca0, ca1 and so on only need to be distinct within this store.
				trustStore.setCertificateEntry("ca" + i, factory.generateCertificate(certificates[i]));
			}
			TrustManagerFactory tmf =
					TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(trustStore);

			KeyStore keyStore = KeyStore.getInstance("PKCS12");
			keyStore.load(clientP12, password.toCharArray());
			KeyManagerFactory kmf =
					KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keyStore, password.toCharArray());

			SSLContext context = SSLContext.getInstance("TLS");
			// A null SecureRandom lets the provider choose its default source.
			context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
			return context;
		} catch (Exception e) {
			Timber.e(e, "Fail to set up certificates");
			return null;
		} finally {
			// Closing runs on success and failure alike; close skips null streams and ignores
			// close errors.
			for (InputStream in : certificates) close(in);
			close(clientP12);
		}
	}

	private static void close(InputStream in) {
		try {
			if (in != null) in.close();
		} catch (Exception ignored) {
		}
	}
}
