package kr.ixdavex.gateway.statistics;

import java.util.Map;

import org.apache.ibatis.annotations.MapKey;
import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface EventLogMapper {

    void insertEventLog(EventLog eventLog);

    /**
     * Result map is keyed by the APPID column; the scheduler reads the value as a number string.
     */
    @MapKey("APPID")
    Map<String, String> getServiceAppList();
}
