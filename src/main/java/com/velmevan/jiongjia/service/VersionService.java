/*
 * Extends the version-check library's service with an empty response handler, so a received
 * response triggers nothing here.
 */
package com.velmevan.jiongjia.service;

import com.allenliu.versionchecklib.core.AVersionService;

public class VersionService extends AVersionService {
    @Override
    public void onResponses(AVersionService service, String response) {
    }
}
