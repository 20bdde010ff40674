package com.torderix.a.a.criterion;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.torderix.qrcode.model.CertInfo;
import com.torderix.qrcode.support.JsonUtils;

import org.junit.Test;

/** Code standards are looked up by type and version; JTB by type alone. */
public class CriterionRegistryTest {

    private static CertInfo cert(String type, String version) {
        return JsonUtils.fromJson("{\"criterion_type\":\"" + type + "\",\"criterion_version\":\"" + version + "\"}", CertInfo.class);
    }

    @Test
    public void jtbIgnoresTheVersion() {
        assertSame(JtbHandler.class, CriterionRegistry.getInstance().findHandler(cert("JTB", "99")).getClass());
        assertNotNull(CriterionRegistry.getInstance().findHandler(cert("UNIONPAY", "02")));
    }

    @Test
    public void yctIgnoresTheVersion() {
        assertSame(YctHandler.class, CriterionRegistry.getInstance().findHandler(cert("YCT", "01")).getClass());
    }

    @Test(expected = IllegalArgumentException.class)
    public void otherStandardsNeedTheirVersion() {
        CriterionRegistry.getInstance().findHandler(cert("UNIONPAY", "09"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aCertificateWithoutStandardIsRefused() {
        CriterionRegistry.getInstance().findHandler(cert("", "01"));
    }
}
