/*
 * Integration tests drive the /decision controller through MockMvc against the full Spring
 * context, with jdbc.url pointed at an in-memory H2 database. Helpers post form parameters, build
 * jsonString payloads by hand and parse the JSON replies with fastjson. Each test creates its own
 * types and values and checks them through the listing endpoints. The database outlives single
 * tests, so assertions only count rows under parents the test itself created.
 */
package com.melnelor.dcc.decision.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class DecisionControllerTest {
	static {
		// Set in a static block so the property is in place before the Spring runner loads the
		// context; DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection
		// closes.
		System.setProperty("jdbc.url", "jdbc:h2:mem:test;DB_CLOSE_DELAY=-1");
	}

	@Autowired
	private WebApplicationContext context;

	private MockMvc mvc;

	@Before
	public void setUp() {
		mvc = MockMvcBuilders.webAppContextSetup(context).build();
	}

	/**
	 * params must hold name and value pairs, e.g. ("typeId", "5") sends typeId=5; returns the raw
	 * response body.
	 */
	private String call(String job, String... params) throws Exception {
		MockHttpServletRequestBuilder request = post("/decision/" + job);
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		return mvc.perform(request).andReturn().getResponse()
				.getContentAsString();
	}

	/**
	 * The name is concatenated into the JSON, so it must not contain quotes; asserts state true
	 * and returns the id the controller reports.
	 */
	private int addType(String name, int parentId) throws Exception {
		JSONObject result = JSON.parseObject(call("addDecisionType",
				"jsonString", "{\"name\":\"" + name
						+ "\",\"description\":\"\",\"parentId\":" + parentId
						+ "}"));
		assertTrue(result.getBooleanValue("state"));
		return result.getIntValue("id");
	}

	/**
	 * Also sends userId=7, which addDecisionValueSetsUserTimeAndSortNumber expects back as
	 * ref_user_id.
	 */
	private int addValue(String name, int typeId) throws Exception {
		JSONObject result = JSON.parseObject(call("addDecisionValue",
				"jsonString", "{\"name\":\"" + name
						+ "\",\"description\":\"\",\"typeId\":" + typeId + "}",
				"userId", "7"));
		assertTrue(result.getBooleanValue("state"));
		return result.getIntValue("id");
	}

	private JSONArray children(int parentId) throws Exception {
		return JSON.parseArray(call("getDecisionChildren", "parentId", ""
				+ parentId));
	}

	private JSONArray values(int typeId) throws Exception {
		return JSON.parseArray(call("getValuesByTypeId", "typeId", "" + typeId));
	}

	@Test
	public void getAllDecisionTypes() throws Exception {
		int id = addType("颜色", 0);
		String all = call("getAllDecisionTypes");
		// Matches fastjson's output with keys in alphabetical order; the sortNo value is left open
		// because it depends on other types already stored under parent 0.
		assertTrue(all, all.contains("{\"description\":\"\",\"id\":" + id
				+ ",\"name\":\"颜色\",\"parentId\":0,\"sortNo\":"));
	}

	@Test
	public void getDecisionChildren() throws Exception {
		int parent = addType("p", 0);
		int child = addType("c", parent);
		JSONArray list = children(parent);
		assertEquals(1, list.size());
		assertEquals(child, list.getJSONObject(0).getIntValue("id"));
	}

	@Test
	public void addDecisionTypeSortsAfterItsSiblings() throws Exception {
		// Two parents get children to show that sort numbers count per parent: a and b under p get
		// 1 and 2, while c under q starts again at 1, with children listed in sort order.
		int parent = addType("p", 0);
		int other = addType("q", 0);
		addType("a", parent);
		addType("b", parent);
		addType("c", other);
		JSONArray list = children(parent);
		assertEquals(1, list.getJSONObject(0).getIntValue("sortNo"));
		assertEquals(2, list.getJSONObject(1).getIntValue("sortNo"));
		assertEquals(1, children(other).getJSONObject(0).getIntValue("sortNo"));
	}

	@Test
	public void editDecisionType() throws Exception {
		int parent = addType("p", 0);
		int id = addType("old", parent);
		// The payload has no parentId, yet the type is still found under parent afterward, so
		// editing keeps the stored parent.
		assertEquals("{\"state\":true}", call("editDecisionType",
				"jsonString", "{\"id\":" + id
						+ ",\"name\":\"new\",\"description\":\"d\"}"));
		JSONObject type = children(parent).getJSONObject(0);
		assertEquals("new", type.getString("name"));
		assertEquals("d", type.getString("description"));
	}

	@Test
	public void deleteDecisionTypeRemovesChildTypesAndTheirValues()
			throws Exception {
		// Builds root, child and grandchild with one value on each level, then expects every
		// level's types and values gone after deleting root.
		int root = addType("root", 0);
		int child = addType("child", root);
		int grandchild = addType("grandchild", child);
		addValue("v", child);
		addValue("own", root);
		addValue("g", grandchild);
		assertEquals("{\"state\":true}", call("deleteDecisionType",
				"typeId", "" + root));
		assertEquals(0, children(root).size());
		assertEquals(0, children(child).size());
		assertEquals(0, values(child).size());
		assertEquals(0, values(root).size());
		assertEquals(0, values(grandchild).size());
		// The trailing comma keeps root id 3 from matching an id such as 35.
		assertFalse(call("getAllDecisionTypes").contains("\"id\":" + root + ","));
	}

	@Test
	public void rejectsBadInput() throws Exception {
		// Expects a rejection for an empty add payload, a save failure for an edit without an id,
		// and state false for deleting an unknown type id.
		assertEquals("{\"msg\":\"信息错误，无法新增\",\"state\":false}",
				call("addDecisionType", "jsonString", ""));
		assertEquals("{\"msg\":\"保存失败\",\"state\":false}",
				call("editDecisionType", "jsonString", "{\"name\":\"x\"}"));
		assertEquals(false, JSON.parseObject(
				call("deleteDecisionType", "typeId", "99999")).get("state"));
	}

	@Test
	public void getValuesByTypeId() throws Exception {
		int type = addType("t", 0);
		int first = addValue("a", type);
		int second = addValue("b", type);
		JSONArray list = values(type);
		assertEquals(2, list.size());
		// Values come back in insertion order, and the type id appears as ref_type_id, the view
		// object's name.
		assertEquals(first, list.getJSONObject(0).getIntValue("id"));
		assertEquals(second, list.getJSONObject(1).getIntValue("id"));
		assertEquals(type, list.getJSONObject(1).getIntValue("ref_type_id"));
	}

	@Test
	public void addDecisionValueSetsUserTimeAndSortNumber() throws Exception {
		int type = addType("t", 0);
		int other = addType("u", 0);
		addValue("a", type);
		addValue("b", type);
		addValue("c", other);
		// Index 1 is value b; its sortid of 2 counts only values of type, since c under other gets
		// 1.
		JSONObject value = values(type).getJSONObject(1);
		assertEquals(2, value.getIntValue("sortid"));
		assertEquals(7, value.getIntValue("ref_user_id"));
		// addValue sends no time, so a non-null createTime must be filled in by the server.
		assertNotNull(value.getDate("createTime"));
		assertEquals(1, values(other).getJSONObject(0).getIntValue("sortid"));
	}

	@Test
	public void editDecisionValue() throws Exception {
		int type = addType("t", 0);
		int id = addValue("old", type);
		// The payload has no typeId, yet the value is still listed under type afterward, so
		// editing keeps the stored type.
		assertEquals("{\"state\":true}", call("editDecisionValue",
				"jsonString", "{\"id\":" + id
						+ ",\"name\":\"new\",\"description\":\"d\"}"));
		JSONObject value = values(type).getJSONObject(0);
		assertEquals("new", value.getString("name"));
		assertEquals("d", value.getString("description"));
	}

	@Test
	public void deleteDecisionValue() throws Exception {
		int type = addType("t", 0);
		int gone = addValue("a", type);
		int kept = addValue("b", type);
		// Deletes one value by id and checks that only the other one remains.
		assertEquals("{\"state\":true}", call("deleteDecisionValue", "id", ""
				+ gone));
		JSONArray list = values(type);
		assertEquals(1, list.size());
		assertEquals(kept, list.getJSONObject(0).getIntValue("id"));
	}
}
