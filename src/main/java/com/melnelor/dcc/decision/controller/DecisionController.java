/*
 * Serves HTTP endpoints under decision for a tree of decision types and the values attached to
 * each type. Each endpoint reads plain request parameters or a jsonString parameter, calls the two
 * injected services and answers through the inherited writeJson. Write endpoints answer with a map
 * whose state flag reports success, plus msg on failure and the new id after a successful add.
 * Adds set a sort number one above the current maximum among siblings, so the service's max lookup
 * must run before the save. Numeric parameters go through Integer.parseInt, so a missing or
 * non-numeric one throws NumberFormatException before any service call.
 */
package com.melnelor.dcc.decision.controller;

import com.alibaba.fastjson.JSON;
import com.melnelor.bdf.base.controller.LoggedinController;
import com.melnelor.bdf.util.convert.JsonConverter;
import com.melnelor.dcc.decision.DecisionType;
import com.melnelor.dcc.decision.DecisionValue;
import com.melnelor.dcc.decision.assembler.VoPoDecisionValueAssembler;
import com.melnelor.dcc.decision.entity.model.DecisionTypeEntity;
import com.melnelor.dcc.decision.entity.model.DecisionValueEntity;
import com.melnelor.dcc.decision.service.DecisionTypeService;
import com.melnelor.dcc.decision.service.DecisionValueService;
import com.melnelor.vo.decision.DecisionValueVO;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("decision")
public class DecisionController extends LoggedinController {
	private static Log logger = LogFactory.getLog(DecisionController.class);

	@Resource
	private DecisionTypeService decisionTypeService;

	@Resource
	private DecisionValueService decisionValueService;

	@RequestMapping("getAllDecisionTypes")
	public void getAllDecisionTypes(HttpServletRequest req,
			HttpServletResponse response) throws Exception {
		List<DecisionType> list = decisionTypeService.getAllDecisionTypes();
		// The list comes from the service in ascending sortNo and is turned into JSON by
		// JsonConverter before being written.
		String json = JsonConverter.simpleDateStringify(DecisionType.class,
				list);
		writeJson(response, json);
	}

	@RequestMapping("getDecisionChildren")
	public void getDecisionChildren(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Returns only the direct children of parentId, ordered by sortNo, so deeper levels need
		// further calls.
		int parentId = Integer.parseInt(request.getParameter("parentId"));
		writeJson(response,
				decisionTypeService.getDecisionChildren(parentId));
	}

	@RequestMapping("editDecisionType")
	public void editDecisionType(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		String jsons = request.getParameter("jsonString");
		DecisionType decisionType = JSON
				.parseObject(jsons, DecisionType.class);
		Map<String, Object> result = new HashMap<String, Object>();

		// An absent or negative id leaves nothing to edit, so the request fails without touching
		// storage.
		if (decisionType.getId() != null && decisionType.getId() >= 0) {
			DecisionType typeObj = decisionTypeService
					.getDecisionTypeById(decisionType.getId());
			// Only name and description are copied onto the stored record, and other fields in the
			// posted JSON are ignored. If no record has this id, typeObj stays null and the update
			// below reports failure.
			if (typeObj != null) {
				typeObj.setName(decisionType.getName());
				typeObj.setDescription(decisionType.getDescription());
			}

			boolean flag = decisionTypeService
					.updateDecisionType(typeObj);
			if (flag) {
				result.put("state", true);
			} else {
				result.put("state", false);
				result.put("msg", "保存失败");
			}

		} else {
			result.put("state", false);
			result.put("msg", "保存失败");
		}

		writeJson(response, result);
	}

	@RequestMapping("addDecisionType")
	public void addDecisionType(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		String jsons = request.getParameter("jsonString");
		DecisionType decisionType = JSON.parseObject(jsons,
				DecisionTypeEntity.class);
		Map<String, Object> result = new HashMap<String, Object>();
		if (decisionType == null) {
			result.put("state", false);
			result.put("msg", "信息错误，无法新增");
			writeJson(response, result);
			return;
		}

		// For example, if the siblings under this parent have sort numbers up to 4, the new type
		// gets 5. With no siblings the maximum is 0 and it gets 1.
		int sortId = decisionTypeService.getMaxSortNo(decisionType
				.getParentId());
		decisionType.setSortNo(sortId + 1);

		DecisionType resultObj = decisionTypeService
				.addDecisionType(decisionType);

		if (resultObj == null) {
			result.put("state", false);
			result.put("msg", "增加失败");
		} else {
			result.put("state", true);
			result.put("id", resultObj.getId());
		}

		writeJson(response, result);
	}

	@RequestMapping("deleteDecisionType")
	public void deleteDecisionType(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		int typeId = Integer.parseInt(request.getParameter("typeId"));
		Map<String, Object> result = new HashMap<String, Object>();

		// The service removes the whole subtree of child types and their values, and returns false
		// only when no type has this id.
		boolean flag = decisionTypeService.deleteDecisionType(typeId);
		if (flag) {
			result.put("state", true);
		} else {
			result.put("state", false);
			result.put("msg", "保存失败");
		}

		writeJson(response, result);
	}

	@RequestMapping("getValuesByTypeId")
	public void getValuesByTypeId(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		int typeId = Integer.parseInt(request.getParameter("typeId"));
		List<DecisionValue> list = decisionValueService
				.getDecisionValueChildren(typeId);
		// Values are converted to view objects, so the client sees the ref_type_id, ref_user_id
		// and sortid field names.
		List<DecisionValueVO> voList = VoPoDecisionValueAssembler
				.po2voList(list);

		writeJson(response, voList);
	}

	@RequestMapping("editDecisionValue")
	public void editDecisionValue(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		String jsons = request.getParameter("jsonString");
		DecisionValue decisionValue = JSON.parseObject(jsons,
				DecisionValueEntity.class);
		// Only name and description are updated. If the id is unknown, the service receives null
		// and the response reports failure.
		DecisionValue valueObj = decisionValueService
				.getDecisionValueById(decisionValue.getId());
		if (valueObj != null) {
			valueObj.setName(decisionValue.getName());
			valueObj.setDescription(decisionValue.getDescription());
		}

		Map<String, Object> result = new HashMap<String, Object>();

		boolean flag = decisionValueService
				.updateDecisionValue(valueObj);

		if (flag) {
			result.put("state", true);
		} else {
			result.put("state", false);
			result.put("msg", "保存失败");
		}

		writeJson(response, result);
	}

	@RequestMapping("addDecisionValue")
	public void addDecisionValue(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String jsons = request.getParameter("jsonString");
		int userId = Integer.parseInt(request.getParameter("userId"));
		DecisionValue decisionValue = JSON.parseObject(jsons,
				DecisionValueEntity.class);
		// The userId request parameter and the server clock set the owner and creation time,
		// overriding whatever the JSON carried for them.
		decisionValue.setUserId(userId);

		Date date = new Date();
		decisionValue.setCreateTime(date);

		// The sort number is one above the current maximum within the same type, so the first
		// value of a type gets 1.
		int sortId = decisionValueService.getMaxSortId(decisionValue
				.getTypeId());
		decisionValue.setSortNo(sortId + 1);
		Map<String, Object> result = new HashMap<String, Object>();
		DecisionValue resultObj = decisionValueService
				.addDecisionValue(decisionValue);

		if (resultObj == null) {
			result.put("state", false);
			result.put("msg", "增加失败");
		} else {
			result.put("state", true);
			result.put("id", resultObj.getId());
		}

		writeJson(response, result);

	}

	@RequestMapping("deleteDecisionValue")
	public void deleteDecisionValue(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// The value's id is read from the id parameter, and the service returns false when no
		// value has that id.
		int valueId = Integer.parseInt(request.getParameter("id"));
		Map<String, Object> result = new HashMap<String, Object>();

		boolean flag = decisionValueService.deleteDecisionValue(valueId);
		if (flag) {
			result.put("state", true);
		} else {
			result.put("state", false);
			result.put("msg", "删除失败");
		}

		writeJson(response, result);

	}

}
