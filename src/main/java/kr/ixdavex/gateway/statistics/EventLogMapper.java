package kr.ixdavex.gateway.statistics;

import java.util.Map;

import org.apache.ibatis.annotations.MapKey;
import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface EventLogMapper {

    void insertEventLog(EventLog eventLog);

    /**
     * Result map is keyed by the APPID column; each value is that app's row, holding its SVC_ID.
     */
    @MapKey("APPID")
    Map<String, Map<String, Object>> getServiceAppList();
}
