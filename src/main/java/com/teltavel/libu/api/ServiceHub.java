/*
 * Holds one Retrofit client and hands out Retrofit-generated implementations of each api2 service
 * interface. The private constructor builds the client with a base URL from ApiUrls.host and a
 * Gson converter. Each getter creates its service with retrofit.create on the first call and
 * caches it in a field, so later calls return the same object. The instance is created when the
 * class loads, so the client exists before any getter runs.
 */
package com.teltavel.libu.api;

import com.teltavel.libu.common.ApiUrls;
import com.teltavel.libu.api2.BookApi;
import com.teltavel.libu.api2.ConfigApi;
import com.teltavel.libu.api2.ExpenseApi;
import com.teltavel.libu.api2.ExpenseTypeApi;
import com.teltavel.libu.api2.HuangliApi;
import com.teltavel.libu.api2.IncomeApi;
import com.teltavel.libu.api2.InvitationApi;
import com.teltavel.libu.api2.LiveExpenseApi;
import com.teltavel.libu.api2.LiveExpenseTypeApi;
import com.teltavel.libu.api2.LiveIncomeApi;
import com.teltavel.libu.api2.LiveIncomeTypeApi;
import com.teltavel.libu.api2.ScoreApi;
import com.teltavel.libu.api2.SearchApi;
import com.teltavel.libu.api2.SignInApi;
import com.teltavel.libu.api2.UserApi;
import com.teltavel.libu.api2.VersionApi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceHub {
	/**
	 * Built eagerly during class initialization, which the JVM runs once, so getInstance never
	 * returns null.
	 */
	private static final ServiceHub instance = new ServiceHub();
	/**
	 * Shared by every service proxy, so all of them use the same base URL and converter.
	 */
	private Retrofit retrofit;
	/**
	 * Each service field starts null and is filled only by its matching getter.
	 */
	private UserApi userApi;
	private BookApi bookApi;
	private ExpenseApi expenseApi;
	private ExpenseTypeApi expenseTypeApi;
	private LiveExpenseTypeApi liveExpenseTypeApi;
	private LiveIncomeTypeApi liveIncomeTypeApi;
	private LiveExpenseApi liveExpenseApi;
	private LiveIncomeApi liveIncomeApi;
	private ScoreApi scoreApi;
	private InvitationApi invitationApi;
	private IncomeApi incomeApi;
	private SignInApi signInApi;
	private VersionApi versionApi;
	private SearchApi searchApi;
	private HuangliApi huangliApi;
	private ConfigApi configApi;
    
	public static ServiceHub getInstance() {
		return instance;
	}
	
	private ServiceHub() {
		// The Gson converter turns JSON response bodies into the return types declared on the
		// service interfaces, and request body objects into JSON.
		retrofit = new Retrofit.Builder()
				.baseUrl(ApiUrls.host("https://api.example"))
				.addConverterFactory(GsonConverterFactory.create())
				.build();
	}
	
	public UserApi getUserApi() {
		if (userApi == null) {
			// By default Retrofit parses an interface method's annotations on its first call, so
			// an annotation error in UserApi shows up at that call, not here.
			userApi = retrofit.create(UserApi.class);
		}
		return userApi;
	}

	public BookApi getBookApi() {
		if (bookApi == null) {
			bookApi = retrofit.create(BookApi.class);
		}
		return bookApi;
	}

	public ExpenseApi getExpenseApi() {
		if (expenseApi == null) {
			expenseApi = retrofit.create(ExpenseApi.class);
		}
		return expenseApi;
	}

	public ExpenseTypeApi getExpenseTypeApi() {
		if (expenseTypeApi == null) {
			expenseTypeApi = retrofit.create(ExpenseTypeApi.class);
		}
		return expenseTypeApi;
	}

	public LiveExpenseTypeApi getLiveExpenseTypeApi() {
		if (liveExpenseTypeApi == null) {
			liveExpenseTypeApi = retrofit.create(LiveExpenseTypeApi.class);
		}
		return liveExpenseTypeApi;
	}

	public LiveIncomeTypeApi getLiveIncomeTypeApi() {
		if (liveIncomeTypeApi == null) {
			liveIncomeTypeApi = retrofit.create(LiveIncomeTypeApi.class);
		}
		return liveIncomeTypeApi;
	}

	public LiveExpenseApi getLiveExpenseApi() {
		if (liveExpenseApi == null) {
			liveExpenseApi = retrofit.create(LiveExpenseApi.class);
		}
		return liveExpenseApi;
	}

	public LiveIncomeApi getLiveIncomeApi() {
		if (liveIncomeApi == null) {
			liveIncomeApi = retrofit.create(LiveIncomeApi.class);
		}
		return liveIncomeApi;
	}

	public ScoreApi getScoreApi() {
		if (scoreApi == null) {
			scoreApi = retrofit.create(ScoreApi.class);
		}
		return scoreApi;
	}

	public InvitationApi getInvitationApi() {
		if (invitationApi == null) {
			invitationApi = retrofit.create(InvitationApi.class);
		}
		return invitationApi;
	}

	public IncomeApi getIncomeApi() {
		if (incomeApi == null) {
			incomeApi = retrofit.create(IncomeApi.class);
		}
		return incomeApi;
	}

	public SignInApi getSignInApi() {
		if (signInApi == null) {
			signInApi = retrofit.create(SignInApi.class);
		}
		return signInApi;
	}

	public VersionApi getVersionApi() {
		if (versionApi == null) {
			versionApi = retrofit.create(VersionApi.class);
		}
		return versionApi;
	}

	public SearchApi getSearchApi() {
		if (searchApi == null) {
			searchApi = retrofit.create(SearchApi.class);
		}
		return searchApi;
	}

	public HuangliApi getHuangliApi() {
		if (huangliApi == null) {
			huangliApi = retrofit.create(HuangliApi.class);
		}
		return huangliApi;
	}

	public ConfigApi getConfigApi() {
		// Follows the same create-once pattern; replacing the retrofit field after a service is
		// cached would not affect services already created.
		if (configApi == null) {
			configApi = retrofit.create(ConfigApi.class);
		}
		return configApi;
	}
}
