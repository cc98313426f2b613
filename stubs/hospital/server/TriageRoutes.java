package hospital.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the hospital's triage service (port 8000 in the app): diseases by body part, by
 * department, and the information of one disease, answered from the "triage" section of data.json.
 * <p>
 * Every request posts one form field, jsonstr (a JSON object, or "" when nothing is asked), and
 * every reply is {"appcode":0,"databuffer":"","resultlist":...}; an unknown body part, department
 * or disease answers appcode 1 with the message in databuffer.
 * <ul>
 * <li>/position_disease/getFP/: the body parts, [{"first_position"}].</li>
 * <li>/position_disease/getSP/ {"name"}: the part's sub-parts, [{"second_position"}].</li>
 * <li>/position_disease/getFDis/ {"first_position"[,"second_position"]}: the diseases of the part
 * (of all its sub-parts when second_position is left out), [{"disease_name","initial"}].</li>
 * <li>/department_disease/getFD/, getSD/ {"name"}, getFDis/ {"prime_dep_name"[,"sub_dep_name"]}:
 * the same for departments ("prime_dep_name", "sub_dep_name").</li>
 * <li>/symptom_nsymptom/getDetail/ {"name"} (isSymptom is ignored): one object with name,
 * description, pathogeny, common_drugs, cure and diet.</li>
 * </ul>
 * Disease lists are sorted by initial (the capital letter of the side bar), then in data order.
 * In data.json, "positions" and "departments" map each name to its sub-names and each sub-name to
 * its disease names; "diseases" maps a disease name to its initial and information.
 */
public class TriageRoutes {

	public static void register(final HospitalServer server) {
		server.route("/position_disease/getFP/", form -> firsts(server, "positions", "first_position"));
		server.route("/position_disease/getSP/",
				form -> seconds(server, form, "positions", "second_position", "没有该部位"));
		server.route("/position_disease/getFDis/", form -> diseases(server, form, "positions",
				"first_position", "second_position", "没有该部位"));
		server.route("/department_disease/getFD/", form -> firsts(server, "departments", "prime_dep_name"));
		server.route("/department_disease/getSD/",
				form -> seconds(server, form, "departments", "sub_dep_name", "没有该科室"));
		server.route("/department_disease/getFDis/", form -> diseases(server, form, "departments",
				"prime_dep_name", "sub_dep_name", "没有该科室"));
		server.route("/symptom_nsymptom/getDetail/", form -> detail(server, form));
	}

	/** 部位或大科室的全部名称 */
	static String firsts(HospitalServer server, String section, String key) throws Exception {
		JSONArray out = new JSONArray();
		for (Iterator<String> it = triage(server, section).keys(); it.hasNext();) {
			out.put(new JSONObject().put(key, it.next()));
		}
		return reply(0, "", out);
	}

	/** 某部位或大科室下的子部位或子科室 */
	static String seconds(HospitalServer server, Map<String, String> form, String section, String key,
			String unknown) throws Exception {
		JSONObject first = triage(server, section).optJSONObject(request(form).optString("name"));
		if (first == null) {
			return reply(1, unknown, new JSONArray());
		}
		JSONArray out = new JSONArray();
		for (Iterator<String> it = first.keys(); it.hasNext();) {
			out.put(new JSONObject().put(key, it.next()));
		}
		return reply(0, "", out);
	}

	/** 某部位(或其子部位)、某科室(或其子科室)的疾病, 按首字母排序 */
	static String diseases(HospitalServer server, Map<String, String> form, String section, String firstKey,
			String secondKey, String unknown) throws Exception {
		JSONObject json = request(form);
		JSONObject first = triage(server, section).optJSONObject(json.optString(firstKey));
		String second = json.optString(secondKey);
		if (first == null || (!second.isEmpty() && !first.has(second))) {
			return reply(1, unknown, new JSONArray());
		}
		final JSONObject known = triage(server, "diseases");
		List<String> names = new ArrayList<String>();
		for (Iterator<String> it = first.keys(); it.hasNext();) {
			String sub = it.next();
			if (second.isEmpty() || second.equals(sub)) {
				JSONArray list = first.getJSONArray(sub);
				for (int i = 0; i < list.length(); i++) {
					if (!names.contains(list.getString(i))) {
						names.add(list.getString(i));
					}
				}
			}
		}
		Collections.sort(names, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				return initial(known, a).compareTo(initial(known, b));
			}
		});
		JSONArray out = new JSONArray();
		for (String name : names) {
			out.put(new JSONObject().put("disease_name", name).put("initial", initial(known, name)));
		}
		return reply(0, "", out);
	}

	/** 疾病信息 */
	static String detail(HospitalServer server, Map<String, String> form) throws Exception {
		String name = request(form).optString("name");
		JSONObject disease = triage(server, "diseases").optJSONObject(name);
		if (disease == null) {
			return reply(1, "信息未录入", new JSONArray());
		}
		JSONObject out = HospitalServer.pick(disease, "description", "pathogeny", "common_drugs", "cure", "diet");
		out.put("name", name);
		return reply(0, "", out);
	}

	static String initial(JSONObject diseases, String name) {
		JSONObject disease = diseases.optJSONObject(name);
		return disease == null ? "#" : disease.optString("initial", "#");
	}

	/** data.json 中 triage 节的一部分 */
	static JSONObject triage(HospitalServer server, String section) throws Exception {
		return server.data().getJSONObject("triage").getJSONObject(section);
	}

	/** 表单 jsonstr 的内容, 为空时是空对象 */
	static JSONObject request(Map<String, String> form) throws Exception {
		String jsonstr = HospitalServer.value(form, "jsonstr");
		return jsonstr.isEmpty() ? new JSONObject() : new JSONObject(jsonstr);
	}

	/** {"appcode":appcode,"databuffer":msg,"resultlist":result} */
	static String reply(int appcode, String msg, Object result) throws Exception {
		return new JSONObject().put("appcode", appcode).put("databuffer", msg).put("resultlist", result).toString();
	}
}
