/*
 * Paired callbacks reporting that an image load started and then finished.
 */
package net.garvedex.beautychance.presentation.main.cabinet.services;

public interface ImageLoadListener {
    void onStartLoading();

    void onComplete();
}
