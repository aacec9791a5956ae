/*
 * Wraps the event log mapper on the gateway SqlSessionTemplate, inserting single events and
 * turning the app list query into a plain app-id-to-service-id map.
 */
package kr.ixdavex.gateway.statistics;

import java.util.HashMap;
import java.util.Map;

import kr.ixdavex.gateway.annotation.Gateway;

import org.mybatis.spring.SqlSessionTemplate;

public class EventLogService {

    private final SqlSessionTemplate sqlSessionTemplate;

    public EventLogService(@Gateway SqlSessionTemplate sqlSessionTemplate) {
        this.sqlSessionTemplate = sqlSessionTemplate;
    }

    public void insertEventLog(EventLog eventLog) {
        EventLogMapper mapper = this.sqlSessionTemplate.getMapper(EventLogMapper.class);
        mapper.insertEventLog(eventLog);
    }

    /**
     * The service id of each app id, as a number string.
     */
    public Map<String, String> getServiceAppList() {
        EventLogMapper mapper = sqlSessionTemplate.getMapper(EventLogMapper.class);
        Map<String, String> services = new HashMap<>();
        // Each SVC_ID goes through String.valueOf, so a numeric value becomes its digits and a
        // missing one becomes "null".
        mapper.getServiceAppList().forEach((appId, row) -> services.put(appId, String.valueOf(row.get("SVC_ID"))));
        return services;
    }
}
