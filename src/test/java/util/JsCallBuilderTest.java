package util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.ParamUtil;

public class JsCallBuilderTest {

    @Test
    public void buildsCallsWithQuotedArguments() {
        assertEquals("onVideoClose()", JsCallBuilder.buildJsCall("onVideoClose", ""));
        assertEquals("txCallback('1','b1')", JsCallBuilder.buildJsCall("txCallback", "1", "b1"));
        assertEquals("f('it\\'s','a\\\\b\\n')", JsCallBuilder.buildJsCall("f", "it's", "a\\b\n"));
    }

    @Test
    public void paramsRoundTheBridge() {
        Map<String, Object> pri = new LinkedHashMap<>();
        pri.put("uId", "u1");
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("pri", pri);
        assertEquals("{\"pri\":{\"uId\":\"u1\"}}", ParamUtil.encodeParams(request));

        assertEquals(Arrays.asList("11", "12"), ParamUtil.parseIds(" 11, ,12"));
        assertEquals(Arrays.asList("11", "12"), ParamUtil.parseIds("[\"11\",\"12\"]"));
    }
}
