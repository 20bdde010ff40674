package net.calsatix.zenvono.pixnet.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class SjZipHelper{

	private static final int BUFF_SIZE=1048576;
	
	/**
	 * Extracts only file entries into filePath, creating it first. Directory entries are skipped
	 * and their files get parent folders made on demand.
	 */
	@SuppressWarnings("all")
	public static  void upZipFile(File zipFile, String filePath)
	{
		try
		{
			OutputStream os = null;
			File path = new File(filePath);
			if (!path.exists())
			{
				path.mkdirs();
			}
			InputStream is = null;
			ZipFile zipFiles = null;
			try
			{
				zipFiles = new ZipFile(zipFile);
				Enumeration<? extends ZipEntry> files = zipFiles.entries();
				while (files.hasMoreElements() )
				{
					ZipEntry entry = files.nextElement();
					if (is != null)
					{
						is.close();
					}
					is = zipFiles.getInputStream(entry);
					
					String fileName = entry.getName();
					
					if(entry.isDirectory())
					{
						// 暂时不处理子目录
					}
					else
					{
					      String fileNames=filePath + File.separator + fileName;
						
						File temp = new File(fileNames);
						// skip entries that would be written outside the target directory
						if (!temp.getCanonicalPath().startsWith(path.getCanonicalPath() + File.separator))
						{
							continue;
						}
						if (!temp.exists())
						{
							File parentDir = temp.getParentFile();
							if (!parentDir.exists())
							{
								parentDir.mkdirs();
							}
							temp.createNewFile();
						}
						
						// A new stream is opened for each entry and closed once the entry is written;
						// whatever is still open gets closed in finally.
						os = new FileOutputStream(temp);
						
						byte[] buff = new byte[BUFF_SIZE];
						int size = 0;
						while ( (size = is.read(buff)) > 0)
						{
							os.write(buff, 0, size);
						}
						os.close();
						os = null;
					}
				}
			}
			catch (ZipException e)
			{
				e.printStackTrace();
	          // A corrupt archive is deleted and the error reaches the caller.
	          zipFile.delete();
	          throw e;
			}
			finally
			{
				if (is != null)
				{
					is.close();
				}
				if (os != null)
				{
					os.close();
				}
				if (zipFiles != null)
				{
					zipFiles.close();
				}
			}
		}
		catch (Throwable t)
		{
			// I/O errors reach the caller unchanged although the method declares none
			throw sneakyThrow(t);
		}
}

	public boolean hasSDCard()//判断是否有这个SDCARD
	{
		String status = Environment.getExternalStorageState();	
		return Environment.MEDIA_MOUNTED.equals(status);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// Erasure makes this cast unchecked, so any checked exception passes through without being
		// wrapped. The return type exists only so callers can write "throw sneakyThrow(t)".
		throw (T) thrown;
	}
}
