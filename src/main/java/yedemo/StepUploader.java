package yedemo;

/**
 * Sends today's steps to the server. Hook for the HTTP layer (network issue): the server call and
 * its release are not written yet; StepService already limits uploads to a logged-in user and at
 * most one a minute unless forced.
 */
public class StepUploader {

    // TODO(network issue): upload today's steps for the logged-in user.
    public void upload(long steps) {
    }

    // TODO(network issue): cancel a running upload.
    public void release() {
    }
}
