/*
 * Builds view objects from stored decision values: toVO copies one record field by field, and
 * po2voList applies it to each element of a list, keeping the input order.
 */
package com.melnelor.dcc.decision.assembler;

import com.melnelor.dcc.decision.DecisionValue;
import com.melnelor.vo.decision.DecisionValueVO;

import java.util.ArrayList;
import java.util.List;

/**
 * PO与VO之间的装配
 * 
 */
public class VoPoDecisionValueAssembler {

	/**
	 * PO列表转VO列表
	 * 
	 * @param list
	 * @return
	 */
	public static List<DecisionValueVO> po2voList(List<DecisionValue> list) {
		List<DecisionValueVO> result = new ArrayList<DecisionValueVO>();
		for (DecisionValue valueObj : list) {
			result.add(toVO(valueObj));
		}
		return result;
	}

	/**
	 * 单个PO转VO
	 * 
	 * @param valueObj
	 * @return
	 */
	public static DecisionValueVO toVO(DecisionValue valueObj) {
		DecisionValueVO result = new DecisionValueVO();

		result.setId(valueObj.getId());
		result.setName(valueObj.getName());
		result.setCreateTime(valueObj.getCreateTime());
		result.setDescription(valueObj.getDescription());
		// The type id, user id and sort number go into the view's ref_type_id, ref_user_id and
		// sortid fields.
		result.setRef_type_id(valueObj.getTypeId());
		result.setRef_user_id(valueObj.getUserId());
		result.setSortid(valueObj.getSortNo());

		return result;
	}
}
