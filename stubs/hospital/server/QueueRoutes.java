package hospital.server;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the hospital's HTTP API server: the queue (叫号) paths of DueActivity and
 * DuePagerUtils, answered from the "queues" and "departments" sections of data.json.
 * <p>
 * /YY/GetJiaoHaoKS-v2.0: the departments that have an outpatient queue, in data order.
 * /YY/GetJiaoHaoXX-v2.0: the outpatient queue of department KeShiID, only ticket type JiaoHaoLX
 * ("1" ordinary, "0" expert) when it is sent; an unknown department or type answers Errcode 1.
 * /YY/GetBChaoJHXX and /YY/GetWeiJingJHXX: the B-mode (QueueClass "3" ordinary, "2" expert) and
 * gastroscope ("5" ordinary, "4" expert) queues; any other QueueClass answers Errcode 1.
 * Each queue record of the data holds the reply's own field names.
 */
public class QueueRoutes {

	/** 门诊叫号每一项的字段 (DueJsonUtils.pasingQueuingInfo, tag 为 true) */
	static final String[] OUTPATIENT_KEYS = { "DangQianHao", "DangQianBR", "YiSheng", "ZhenShi" };
	/** B超、胃镜叫号每一项的字段 (tag 为 false) */
	static final String[] CLASS_KEYS = { "haoma", "xingming", "yishengxm", "zhenshi" };

	public static void register(final HospitalServer server) {
		server.route("/YY/GetJiaoHaoKS-v2.0", form -> departments(server));
		server.route("/YY/GetJiaoHaoXX-v2.0", form -> outpatient(server, form));
		server.route("/YY/GetBChaoJHXX", form -> byClass(server, form, "3", "2"));
		server.route("/YY/GetWeiJingJHXX", form -> byClass(server, form, "5", "4"));
	}

	/** 有门诊叫号的科室 */
	static String departments(HospitalServer server) throws Exception {
		JSONArray departments = server.table("departments");
		JSONArray out = new JSONArray();
		for (int i = 0; i < departments.length(); i++) {
			JSONObject dept = departments.getJSONObject(i);
			if (server.find("queues", "DeptId", dept.getString("DeptId")) != null) {
				out.put(HospitalServer.pick(dept, "DeptId", "DeptIdCode", "DeptCode", "DeptName"));
			}
		}
		return HospitalServer.ok(out);
	}

	/** 某科室的门诊叫号, 传了 JiaoHaoLX 时只取该号类 */
	static String outpatient(HospitalServer server, Map<String, String> form) throws Exception {
		String deptId = HospitalServer.value(form, "KeShiID");
		String type = form.get("JiaoHaoLX");
		if (server.find("departments", "DeptId", deptId) == null) {
			return HospitalServer.error("科室不存在");
		}
		if (type != null && !type.equals("0") && !type.equals("1")) {
			return HospitalServer.error("号类不存在");
		}
		JSONArray queues = server.table("queues");
		JSONArray out = new JSONArray();
		for (int i = 0; i < queues.length(); i++) {
			JSONObject queue = queues.getJSONObject(i);
			if (deptId.equals(queue.optString("DeptId")) && (type == null || type.equals(queue.optString("JiaoHaoLX")))) {
				out.put(HospitalServer.pick(queue, OUTPATIENT_KEYS));
			}
		}
		return HospitalServer.ok(out);
	}

	/** B超或胃镜的叫号, QueueClass 须是该队列的普通号或专家号 */
	static String byClass(HospitalServer server, Map<String, String> form, String ordinary, String expert) throws Exception {
		String queueClass = HospitalServer.value(form, "QueueClass");
		if (!queueClass.equals(ordinary) && !queueClass.equals(expert)) {
			return HospitalServer.error("叫号类别不存在");
		}
		JSONArray queues = server.table("queues");
		JSONArray out = new JSONArray();
		for (int i = 0; i < queues.length(); i++) {
			JSONObject queue = queues.getJSONObject(i);
			if (queueClass.equals(queue.optString("QueueClass"))) {
				out.put(HospitalServer.pick(queue, CLASS_KEYS));
			}
		}
		return HospitalServer.ok(out);
	}
}
