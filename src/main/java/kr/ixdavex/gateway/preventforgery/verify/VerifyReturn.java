/*
 * Result of a successful verification: the resources, bundles and build values copied from the
 * stored JSON.
 */
package kr.ixdavex.gateway.preventforgery.verify;

import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class VerifyReturn {
    List<Map<String, Object>> resources;
    List<Map<String, Object>> bundles;
    String build;
}
